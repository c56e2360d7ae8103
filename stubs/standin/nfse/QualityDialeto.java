package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the Quality municipalities' outside NFS-e service (the dialect the ABRASF stand-in
 * learns): the RPC operation registraRps carries the lot (enviorps: cabecalho with the prestador's
 * CNPJ and the lot number, rps with its recibo elements) as the text of its rpse parameter, and
 * answers a text in its return element: "Protocolo de recebimento" and a protocol computed from the
 * lot, or the reason a lot without RPS or prestador is refused.
 */
class QualityDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"registraRps".equals(operacao.getLocalName())) {
			return null;
		}
		Element lote = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.firstChild(operacao, "rpse").getTextContent().trim()
				.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		String cnpj = PrefeituraAbrasf202StandIn.text(lote, "cnpjprestador");
		int recibos = lote.getElementsByTagNameNS("*", "recibo").getLength();
		String resposta;
		if (cnpj == null || cnpj.isEmpty() || recibos == 0) {
			resposta = "Lote recusado: prestador ou RPS ausente";
		} else {
			resposta = "Protocolo de recebimento: " + PrefeituraAbrasf202StandIn.text(lote, "lotexml") + "-"
					+ PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(lote)).substring(0, 16) + " (" + recibos + " RPS)";
		}
		return "<ns1:registraRpsResponse xmlns:ns1=\"" + (operacao.getNamespaceURI() == null ? "" : operacao.getNamespaceURI())
				+ "\"><return>" + PrefeituraAbrasf202StandIn.escape(resposta) + "</return></ns1:registraRpsResponse>";
	}
}
