package standin.nfse;

import org.w3c.dom.Element;

/**
 * Stand-in for the E-Receita municipalities' NFS-e service (ABRASF 2.02), an outside server: its
 * operations come as {@code <Op>Request} in the namespace http://www.ereceita.net.br/..., with the
 * header and the request message as the text (CDATA) of nfseCabecMsg and nfseDadosMsg; the reply
 * is the text of {@code <Op>Response}'s first child. Each reply is the stand-in's ABRASF answer
 * to the request.
 */
final class EReceitaDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String ns = operacao.getNamespaceURI();
		String nome = operacao.getLocalName();
		if (ns == null || !ns.startsWith("http://www.ereceita.net.br") || !nome.endsWith("Request")) {
			return null;
		}
		String pedido = PrefeituraAbrasf202StandIn.text(operacao, "nfseDadosMsg");
		nome = nome.substring(0, nome.length() - "Request".length());
		String resposta = prefeitura.answer(nome, PrefeituraAbrasf202StandIn.parse(pedido.getBytes("UTF-8")));
		return "<ws:" + nome + "Response xmlns:ws=\"" + ns + "\"><outputXML>" + PrefeituraAbrasf202StandIn.escape(resposta)
				+ "</outputXML></ws:" + nome + "Response>";
	}
}
