package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the municipality's outside service as SEMFAZ (ABRASF 2.01) calls it: the
 * synchronous lot reception RecepcionarLoteRpsSincrono. The lot is received as RecepcionarLoteRps
 * receives it (protocol, each RPS's NFS-e number) and the reply, EnviarLoteRpsSincronoResposta,
 * carries the lot's number, protocol and NFS-e at once; a rejected lot gets the ABRASF error.
 */
final class SemfazDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"RecepcionarLoteRpsSincrono".equals(operacao.getLocalName())) {
			return null;
		}
		Element param = PrefeituraAbrasf202StandIn.ultimoFilho(operacao);
		Element root = PrefeituraAbrasf202StandIn.parse(param.getTextContent().trim().getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		prefeitura.ns = root.getNamespaceURI() == null ? "http://www.abrasf.org.br/nfse.xsd" : root.getNamespaceURI();
		String recebido = prefeitura.recepcionar(root);
		String protocolo = PrefeituraAbrasf202StandIn.text(PrefeituraAbrasf202StandIn.parse(recebido.getBytes(StandardCharsets.UTF_8))
				.getDocumentElement(), "Protocolo");
		String resposta;
		if (protocolo == null) {
			resposta = recebido.replace("EnviarLoteRpsResposta", "EnviarLoteRpsSincronoResposta");
		} else {
			StringBuilder nfse = new StringBuilder();
			for (PrefeituraAbrasf202StandIn.Rps rps : prefeitura.lotes.get(protocolo)) {
				nfse.append(prefeitura.compNfse(rps));
			}
			resposta = recebido.replace("EnviarLoteRpsResposta", "EnviarLoteRpsSincronoResposta")
					.replace("</Protocolo>", "</Protocolo><ListaNfse>" + nfse + "</ListaNfse>");
		}
		return "<ws:RecepcionarLoteRpsSincronoResponse xmlns:ws=\"" + operacao.getNamespaceURI() + "\"><outputXML>"
				+ PrefeituraAbrasf202StandIn.escape(resposta) + "</outputXML></ws:RecepcionarLoteRpsSincronoResponse>";
	}
}
