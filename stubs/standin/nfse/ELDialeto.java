package standin.nfse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the EL (el-issonline) municipalities' NFS-e service, an outside server, in the
 * namespace http://des36.el.com.br:8080/el-issonline/: autenticarContribuinte takes the
 * prestador's login and password and answers a session hash; EnviarLoteRpsEnvio takes the login,
 * that hash and the lot (LoteRps of el-nfse.xsd) as the text of arquivo, and answers the lot's
 * protocol (numeroProtocolo), or messages for an unknown session or a lot whose QuantidadeRps
 * differs from its RPS. Each reply is the first child (return) of {@code <op>Response}.
 */
final class ELDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://des36.el.com.br:8080/el-issonline/";

	/** The session hashes issued, with the login each belongs to. */
	private final Map<String, String> sessoes = new HashMap<>();

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		String nome = operacao.getLocalName();
		String login = PrefeituraAbrasf202StandIn.text(operacao, "identificacaoPrestador");
		String retorno;
		switch (nome) {
		case "autenticarContribuinte": {
			String senha = PrefeituraAbrasf202StandIn.text(operacao, "senha");
			// Any login with a non-empty password gets a session here, while the real service
			// checks the password against the prestador's registration.
			if (login == null || senha == null || senha.isEmpty()) {
				retorno = "";
			} else {
				retorno = PrefeituraAbrasf202StandIn.digest("el|" + login + "|" + senha + "|" + sessoes.size()).substring(0, 32);
				sessoes.put(retorno, login);
			}
			break;
		}
		case "EnviarLoteRpsEnvio":
			retorno = recepcionar(prefeitura, login, PrefeituraAbrasf202StandIn.text(operacao, "hashIdentificador"),
					PrefeituraAbrasf202StandIn.text(operacao, "arquivo"));
			break;
		default:
			throw new IllegalArgumentException("Operação desconhecida: " + nome);
		}
		return "<el:" + nome + "Response xmlns:el=\"" + NS + "\"><return>" + retorno + "</return></el:" + nome + "Response>";
	}

	private String recepcionar(PrefeituraAbrasf202StandIn prefeitura, String login, String hash, String arquivo) throws Exception {
		// This stub keeps every session it issues and checks only that the hash belongs to this
		// login.
		if (hash == null || login == null || !login.equals(sessoes.get(hash))) {
			return mensagem("E01", "Sessão não autenticada para o prestador " + login);
		}
		Element lote = PrefeituraAbrasf202StandIn.parse(arquivo.getBytes("UTF-8")).getDocumentElement();
		Element lista = PrefeituraAbrasf202StandIn.firstDescendant(lote, "ListaRps");
		List<PrefeituraAbrasf202StandIn.Rps> rpss = new ArrayList<>();
		for (Node n = lista == null ? null : lista.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Rps".equals(n.getLocalName())) {
				PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
				rps.cnpj = PrefeituraAbrasf202StandIn.cnpj(login);
				rps.numero = PrefeituraAbrasf202StandIn.text((Element) n, "Numero");
				rps.serie = PrefeituraAbrasf202StandIn.text((Element) n, "Serie");
				rps.tipo = PrefeituraAbrasf202StandIn.text((Element) n, "Tipo");
				rps.declaracao = (Element) n;
				rpss.add(rps);
			}
		}
		String quantidade = PrefeituraAbrasf202StandIn.text(lote, "QuantidadeRps");
		if (rpss.isEmpty() || !String.valueOf(rpss.size()).equals(quantidade)) {
			return mensagem("E69", "QuantidadeRps (" + quantidade + ") difere do número de RPS do lote (" + rpss.size() + ")");
		}
		String protocolo = PrefeituraAbrasf202StandIn.text(lote, "NumeroLote") + "-"
				+ PrefeituraAbrasf202StandIn.digest(arquivo).substring(0, 16);
		prefeitura.lotes.put(protocolo, rpss);
		return "<numeroProtocolo>" + protocolo + "</numeroProtocolo><dataRecebimento>" + PrefeituraAbrasf202StandIn.agora()
				+ "</dataRecebimento>";
	}

	private static String mensagem(String codigo, String texto) {
		return "<ListaMensagemRetorno><MensagemRetorno><Codigo>" + codigo + "</Codigo><Mensagem>"
				+ PrefeituraAbrasf202StandIn.escape(texto) + "</Mensagem></MensagemRetorno></ListaMensagemRetorno>";
	}
}
