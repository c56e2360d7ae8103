package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the Nota Fiscal Inteligente municipalities' outside NFS-e service (the dialect the
 * ABRASF stand-in learns): the operation in the namespace http://nfse.abrasf.org.br carries the
 * ABRASF request as the text of its one parameter, Body; the reply (computed by the stand-in's
 * ABRASF operations) comes back as XML, not as escaped text, inside the operation's response and
 * its return element, where the provider's call factory reads it.
 */
class NotaFiscalInteligenteDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		Element parametro = PrefeituraAbrasf202StandIn.ultimoFilho(operacao);
		if (!"http://nfse.abrasf.org.br".equals(operacao.getNamespaceURI()) || !"Body".equals(parametro.getLocalName())) {
			return null;
		}
		String resposta = prefeitura.answer(operacao.getLocalName(),
				PrefeituraAbrasf202StandIn.parse(parametro.getTextContent().trim().getBytes(StandardCharsets.UTF_8)));
		return "<ws:" + operacao.getLocalName() + "Response xmlns:ws=\"" + operacao.getNamespaceURI() + "\"><return>" + resposta
				+ "</return></ws:" + operacao.getLocalName() + "Response>";
	}
}
