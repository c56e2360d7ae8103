package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the Prodata municipalities' outside NFS-e service (the dialect the ABRASF stand-in
 * learns): each operation comes as its name plus "Request" (RecepcionarLoteRpsRequest, ...) in the
 * namespace http://services.nfse, the ABRASF request as the text of its last parameter
 * (nfseDadosMsg); the reply, computed by the stand-in's ABRASF operations, goes back escaped in
 * the operation's response, as the ABRASF ones do.
 */
class ProdataDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://services.nfse";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String nome = operacao.getLocalName();
		if (!NS.equals(operacao.getNamespaceURI()) || !nome.endsWith("Request")) {
			return null;
		}
		String operation = nome.substring(0, nome.length() - "Request".length());
		String resposta = prefeitura.answer(operation, PrefeituraAbrasf202StandIn.parse(
				PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim().getBytes(StandardCharsets.UTF_8)));
		return "<ws:" + operation + "Response xmlns:ws=\"" + NS + "\"><outputXML>" + PrefeituraAbrasf202StandIn.escape(resposta)
				+ "</outputXML></ws:" + operation + "Response>";
	}
}
