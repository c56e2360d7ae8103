package standin.nfse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the Tecnos municipalities' NFS-e service (ABRASF 2.01), an outside server. Its own
 * operations take the message as the text of the last parameter (remessa, after the cabecalho):
 * mEnvioLoteRPSSincrono receives the lot as the stand-in's ABRASF reception does and answers its
 * protocol with the provider's success message A0000 (EnviarLoteRpsSincronoResposta);
 * mConsultaLoteRPS answers the stand-in's ABRASF lot consultation. Other operations are not this
 * provider's own.
 */
final class TecnosDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String op = operacao.getLocalName();
		if (!"mEnvioLoteRPSSincrono".equals(op) && !"mConsultaLoteRPS".equals(op)) {
			return null;
		}
		Element param = PrefeituraAbrasf202StandIn.ultimoFilho(operacao);
		Document request = PrefeituraAbrasf202StandIn.parse(param.getTextContent().trim().getBytes("UTF-8"));
		String resposta;
		if ("mConsultaLoteRPS".equals(op)) {
			resposta = prefeitura.answer("ConsultarLoteRps", request);
		} else {
			String ns = request.getDocumentElement().getNamespaceURI();
			prefeitura.ns = ns == null ? prefeitura.ns : ns;
			resposta = prefeitura.recepcionar(request.getDocumentElement());
			if (resposta.contains("<Protocolo>")) {
				resposta = resposta.replace("EnviarLoteRpsResposta", "EnviarLoteRpsSincronoResposta").replace("</Protocolo>",
						"</Protocolo><ListaMensagemRetorno><MensagemRetorno><Codigo>A0000</Codigo><Mensagem>Lote recebido com sucesso"
								+ "</Mensagem><Correcao></Correcao></MensagemRetorno></ListaMensagemRetorno>");
			}
		}
		return "<ws:" + op + "Response xmlns:ws=\"" + operacao.getNamespaceURI() + "\"><outputXML>"
				+ PrefeituraAbrasf202StandIn.escape(resposta) + "</outputXML></ws:" + op + "Response>";
	}
}
