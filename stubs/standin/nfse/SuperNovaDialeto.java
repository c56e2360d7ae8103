package standin.nfse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the SuperNova municipalities' NFS-e service (ABRASF 2.01 with the prestador's
 * password and secret phrase, Senha and FraseSecreta, in every request), an outside server. Its
 * operations are the ABRASF ones, answered as the stand-in's ABRASF replies; each reply message
 * comes as the text of the operation's result element ({@code <opResult>escaped</opResult>}),
 * itself the text of the response's output parameter, and an NFS-e's DeclaracaoPrestacaoServico
 * holds the RPS's blocks directly. A request without the secret phrase is not this provider's.
 */
final class SuperNovaDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		Element param = PrefeituraAbrasf202StandIn.ultimoFilho(operacao);
		if (param.getElementsByTagNameNS("*", "*").getLength() > 0 || !param.getTextContent().contains("FraseSecreta")) {
			return null;
		}
		Document request = PrefeituraAbrasf202StandIn.parse(param.getTextContent().trim().getBytes("UTF-8"));
		if (PrefeituraAbrasf202StandIn.text(request.getDocumentElement(), "FraseSecreta") == null) {
			return null;
		}
		String op = operacao.getLocalName();
		// the NFS-e's declaration holds the RPS's blocks themselves (no InfDeclaracaoPrestacaoServico)
		String resposta = prefeitura.answer(op, request).replaceAll("<DeclaracaoPrestacaoServico><InfDeclaracaoPrestacaoServico[^>]*>", "<DeclaracaoPrestacaoServico>")
				.replace("</InfDeclaracaoPrestacaoServico></DeclaracaoPrestacaoServico>", "</DeclaracaoPrestacaoServico>");
		String resultado = "<" + op + "Result>" + PrefeituraAbrasf202StandIn.escape(resposta) + "</" + op + "Result>";
		return "<ws:" + op + "Response xmlns:ws=\"" + operacao.getNamespaceURI() + "\"><outputXML>"
				+ PrefeituraAbrasf202StandIn.escape(resultado) + "</outputXML></ws:" + op + "Response>";
	}
}
