package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the BSIT-BR municipalities' NFS-e web service (an outside server), as a dialect of
 * the municipality stand-in: the operations of namespace http://ws.integration.iss.bsit.com.br/,
 * the request XML as the text of the operation's one parameter (GerarNfseEnvio, ...), the reply as
 * the text of outputXML. gerarNfse and enviarLoteRpsSincrono issue their RPS at once, as the
 * stand-in's ABRASF reception does (each RPS the prestador's next NFS-e number, the same RPS the
 * same NFS-e), and reply with the NFS-e, each holding its declaration, its verification code and
 * date under the prefix ns2 (as BSIT-BR's return task reads them); an RPS without number or a
 * request without prestador gets an error message.
 * consultarNfseRps and cancelarNfse are the ABRASF operations.
 */
final class BsitBrDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://ws.integration.iss.bsit.com.br/";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		String operation = operacao.getLocalName();
		Document pedido = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim()
				.getBytes(StandardCharsets.UTF_8));
		String resposta;
		switch (operation) {
		case "gerarNfse":
			resposta = gerar(prefeitura, pedido.getDocumentElement(), "GerarNfseResposta");
			break;
		case "enviarLoteRpsSincrono":
			resposta = gerar(prefeitura, pedido.getDocumentElement(), "EnviarLoteRpsSincronoResposta");
			break;
		case "consultarNfseRps":
			resposta = prefeitura.answer("ConsultarNfsePorRps", pedido);
			break;
		case "cancelarNfse":
			resposta = prefeitura.answer("CancelarNfse", pedido);
			break;
		default:
			return null;
		}
		return "<ws:" + operation + "Response xmlns:ws=\"" + NS + "\"><outputXML>" + PrefeituraAbrasf202StandIn.escape(resposta)
				+ "</outputXML></ws:" + operation + "Response>";
	}

	/** The RPS of the request received as a lot of the stand-in's own, and their NFS-e. */
	private static String gerar(PrefeituraAbrasf202StandIn prefeitura, Element envio, String nomeResposta) throws Exception {
		prefeitura.ns = envio.getNamespaceURI() == null ? "" : envio.getNamespaceURI();
		Element prestador = PrefeituraAbrasf202StandIn.firstDescendant(envio, "Prestador");
		String cnpj = prestador == null ? null : PrefeituraAbrasf202StandIn.text(prestador, "Cnpj");
		NodeList declaracoes = envio.getElementsByTagNameNS("*", "InfDeclaracaoPrestacaoServico");
		if (cnpj == null || declaracoes.getLength() == 0) {
			return prefeitura.erro(nomeResposta, "E1", "Prestador ou RPS não informado");
		}
		List<Element> lista = new ArrayList<>();
		for (int i = 0; i < declaracoes.getLength(); i++) {
			Element declaracao = (Element) declaracoes.item(i);
			String numero = PrefeituraAbrasf202StandIn.text(declaracao, "Numero");
			if (numero == null || numero.isEmpty()) {
				return prefeitura.erro(nomeResposta, "E11", "RPS sem número");
			}
			lista.add(declaracao);
		}
		String protocolo = receber(prefeitura, cnpj, lista);
		StringBuilder nfse = new StringBuilder("<" + nomeResposta + " xmlns=\"" + prefeitura.ns + "\" xmlns:ns2=\"" + prefeitura.ns + "\"><Protocolo>" + protocolo
				+ "</Protocolo><ListaNfse>");
		List<PrefeituraAbrasf202StandIn.Rps> emitidos = prefeitura.lotes.get(protocolo);
		for (PrefeituraAbrasf202StandIn.Rps rps : emitidos) {
			nfse.append("<CompNfse><Nfse><InfNfse><Numero>").append(rps.nfse).append("</Numero><ns2:CodigoVerificacao>")
					.append(rps.codigoVerificacao).append("</ns2:CodigoVerificacao><ns2:DataEmissao>").append(rps.dataEmissao)
					.append("</ns2:DataEmissao><DeclaracaoPrestacaoServico>").append(PrefeituraAbrasf202StandIn.strip(PrefeituraAbrasf202StandIn.serialize(rps.declaracao)))
					.append("</DeclaracaoPrestacaoServico></InfNfse></Nfse></CompNfse>");
		}
		return nfse.append("</ListaNfse></").append(nomeResposta).append(">").toString();
	}

	/**
	 * Declarations of RPS that a provider issues at once, received by the stand-in as a lot of its
	 * own (numbered as the last RPS): each RPS gets the prestador's next NFS-e number (the same RPS
	 * the same NFS-e). Returns the lot's protocol, under which the stand-in keeps its RPS.
	 */
	static String receber(PrefeituraAbrasf202StandIn prefeitura, String cnpj, List<Element> declaracoes) throws Exception {
		StringBuilder lista = new StringBuilder();
		String numero = null;
		for (Element declaracao : declaracoes) {
			numero = PrefeituraAbrasf202StandIn.text(declaracao, "Numero");
			lista.append("<Rps><InfDeclaracaoPrestacaoServico>");
			for (Node n = declaracao.getFirstChild(); n != null; n = n.getNextSibling()) {
				lista.append(PrefeituraAbrasf202StandIn.serialize(n));
			}
			lista.append("</InfDeclaracaoPrestacaoServico></Rps>");
		}
		String lote = "<EnviarLoteRpsEnvio><LoteRps><NumeroLote>" + numero + "</NumeroLote><CpfCnpj><Cnpj>" + cnpj
				+ "</Cnpj></CpfCnpj><QuantidadeRps>" + declaracoes.size() + "</QuantidadeRps><ListaRps>" + lista
				+ "</ListaRps></LoteRps></EnviarLoteRpsEnvio>";
		String recebido = prefeitura.recepcionar(PrefeituraAbrasf202StandIn.parse(lote.getBytes(StandardCharsets.UTF_8)).getDocumentElement());
		return PrefeituraAbrasf202StandIn.text(PrefeituraAbrasf202StandIn.parse(recebido.getBytes(StandardCharsets.UTF_8)).getDocumentElement(),
				"Protocolo");
	}
}
