package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for Goiania's NFS-e service (nfse_gyn_v02), an outside server: the operation GerarNfse
 * in the namespace http://nfse.goiania.go.gov.br/..., its GerarNfseEnvio (one signed RPS) as the
 * text of the last parameter, answered at once. The RPS gets the prestador's next NFS-e number (an
 * RPS sent again keeps its own), and the reply GerarNfseResposta lists its CompNfse (the RPS's
 * identification in InfNfse, as Goiania's return reads it); an RPS
 * without its identification or the prestador's CNPJ is refused with the reason. The reply goes
 * back escaped in GerarNfseResponse.
 */
final class GoianiaDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String opNs = operacao.getNamespaceURI();
		if (opNs == null || !opNs.startsWith("http://nfse.goiania.go.gov.br/") || !"GerarNfse".equals(operacao.getLocalName())) {
			return null;
		}
		Document envio = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim()
				.getBytes(StandardCharsets.UTF_8));
		prefeitura.ns = envio.getDocumentElement().getNamespaceURI();
		Element inf = PrefeituraAbrasf202StandIn.firstDescendant(envio.getDocumentElement(), "InfDeclaracaoPrestacaoServico");
		Element prestador = inf == null ? null : PrefeituraAbrasf202StandIn.firstDescendant(inf, "Prestador");
		String cnpj = prestador == null ? null : PrefeituraAbrasf202StandIn.text(prestador, "Cnpj");
		String numero = inf == null ? null : PrefeituraAbrasf202StandIn.text(inf, "Numero");
		String resposta;
		if (cnpj == null || numero == null) {
			resposta = prefeitura.erro("GerarNfseResposta", "E04", "RPS sem identificação ou sem o CNPJ do prestador");
		} else {
			PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
			rps.cnpj = PrefeituraAbrasf202StandIn.cnpj(cnpj);
			rps.numero = numero;
			rps.serie = PrefeituraAbrasf202StandIn.text(inf, "Serie");
			rps.tipo = PrefeituraAbrasf202StandIn.text(inf, "Tipo");
			rps.declaracao = inf;
			String chave = PrefeituraAbrasf202StandIn.chave(rps.cnpj, rps.numero, rps.serie, rps.tipo);
			PrefeituraAbrasf202StandIn.Rps anterior = prefeitura.rpsPorChave.get(chave);
			if (anterior != null) {
				rps = anterior;
			} else {
				int nfse = prefeitura.proximaNfse(rps.cnpj);
				rps.nfse = String.valueOf(nfse);
				rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(rps.cnpj + "|" + nfse).substring(0, 9).toUpperCase();
				rps.dataEmissao = PrefeituraAbrasf202StandIn.agora();
				prefeitura.rpsPorChave.put(chave, rps);
				prefeitura.nfsePorNumero.put(rps.cnpj + "|" + rps.nfse, rps);
			}
			resposta = "<GerarNfseResposta xmlns=\"" + prefeitura.ns + "\"><ListaNfse>" + compNfse(rps) + "</ListaNfse></GerarNfseResposta>";
		}
		return "<ws:GerarNfseResponse xmlns:ws=\"" + opNs + "\"><outputXML>" + PrefeituraAbrasf202StandIn.escape(resposta)
				+ "</outputXML></ws:GerarNfseResponse>";
	}

	/**
	 * The NFS-e as Goiania lists it: number, verification code and issue date, the RPS's
	 * identification, then the declaration's blocks (service, prestador, tomador, ...).
	 */
	private static String compNfse(PrefeituraAbrasf202StandIn.Rps rps) throws Exception {
		StringBuilder nfse = new StringBuilder("<CompNfse><Nfse><InfNfse><Numero>").append(rps.nfse).append("</Numero><CodigoVerificacao>")
				.append(rps.codigoVerificacao).append("</CodigoVerificacao><DataEmissao>").append(rps.dataEmissao).append("</DataEmissao>")
				.append(PrefeituraAbrasf202StandIn.strip(PrefeituraAbrasf202StandIn.serialize(
						PrefeituraAbrasf202StandIn.firstDescendant(rps.declaracao, "IdentificacaoRps"))));
		for (Node n = rps.declaracao.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !"Rps".equals(n.getLocalName()) && !"Signature".equals(n.getLocalName())) {
				nfse.append(PrefeituraAbrasf202StandIn.strip(PrefeituraAbrasf202StandIn.serialize(n)));
			}
		}
		return nfse.append("</InfNfse></Nfse></CompNfse>").toString();
	}
}
