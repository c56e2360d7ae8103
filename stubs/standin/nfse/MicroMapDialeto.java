package standin.nfse;

import java.util.Base64;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the MicroMap municipality's NFS-e service (an outside server): the RPS comes as a
 * plain XML POST (rps), its fields encrypted with the prestador's key except the access key
 * (key) in clear. The reply (retorno) carries the reception's code (resposta) and protocol (a
 * digest of the request): 100 for an RPS received; 201 without access key; 202 for a field that
 * is not encrypted (no Base64 cipher text); 203 without RPS number.
 */
class MicroMapDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"rps".equals(operacao.getNodeName())) {
			return null;
		}
		String key = PrefeituraAbrasf202StandIn.text(operacao, "key");
		if (key == null || key.isEmpty()) {
			return retorno("201", null);
		}
		if (PrefeituraAbrasf202StandIn.firstDescendant(operacao, "numero") == null) {
			return retorno("203", null);
		}
		for (Node n = operacao.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !"key".equals(n.getNodeName()) && !n.getTextContent().isEmpty()) {
				try {
					if (Base64.getMimeDecoder().decode(n.getTextContent()).length % 16 != 0) {
						return retorno("202", null);
					}
				} catch (IllegalArgumentException e) {
					return retorno("202", null);
				}
			}
		}
		return retorno("100", PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(operacao)).substring(0, 20));
	}

	private static String retorno(String resposta, String protocolo) {
		return "<retorno><resposta>" + resposta + "</resposta>" + (protocolo == null ? "" : "<protocolo>" + protocolo + "</protocolo>")
				+ "</retorno>";
	}
}
