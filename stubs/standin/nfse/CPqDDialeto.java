package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the CPqD municipalities' NFS-e web service (an outside server): each ABRASF
 * operation comes as {@code <OperacaoRequest>} (no namespace) holding the header and the request as
 * the text of nfseCabecMsg and nfseDadosMsg; the ABRASF answer computed from the request goes back
 * as the text of the first child of {@code <OperacaoResponse>}.
 */
class CPqDDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String nome = operacao.getLocalName();
		Element dados = PrefeituraAbrasf202StandIn.firstDescendant(operacao, "nfseDadosMsg");
		if (!nome.endsWith("Request") || operacao.getNamespaceURI() != null || dados == null) {
			return null;
		}
		String operacaoAbrasf = nome.substring(0, nome.length() - "Request".length());
		String resposta = prefeitura.answer(operacaoAbrasf,
				PrefeituraAbrasf202StandIn.parse(dados.getTextContent().trim().getBytes(StandardCharsets.UTF_8)));
		return "<" + operacaoAbrasf + "Response><outputXML>" + PrefeituraAbrasf202StandIn.escape(resposta) + "</outputXML></"
				+ operacaoAbrasf + "Response>";
	}
}
