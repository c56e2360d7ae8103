package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the ABASE municipalities' NFS-e web service (an outside server), as a dialect of
 * the municipality stand-in: the operations of namespace http://nfse.abase.com.br/NFSeWS
 * (RecepcionarLoteRps, ConsultaLoteRps, ConsultaNfseRps, CancelaNfse), the request XML as the text
 * of nfseDadosMsg, answered as the ABRASF operations they stand for; the reply XML goes in the
 * operation's response element as elements, which the ABASE call factory reads, but for
 * ConsultaNfseRps as its text, which the ABASE document consultation parses.
 */
final class AbaseDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://nfse.abase.com.br/NFSeWS";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		String abrasf;
		switch (operacao.getLocalName()) {
		case "RecepcionarLoteRps":
			abrasf = "RecepcionarLoteRps";
			break;
		case "ConsultaLoteRps":
			abrasf = "ConsultarLoteRps";
			break;
		case "ConsultaNfseRps":
			abrasf = "ConsultarNfsePorRps";
			break;
		case "CancelaNfse":
			abrasf = "CancelarNfse";
			break;
		default:
			return null;
		}
		String dados = PrefeituraAbrasf202StandIn.text(operacao, "nfseDadosMsg");
		String resposta = prefeitura.answer(abrasf, PrefeituraAbrasf202StandIn.parse(dados.getBytes(StandardCharsets.UTF_8)));
		if ("ConsultaNfseRps".equals(operacao.getLocalName())) {
			resposta = PrefeituraAbrasf202StandIn.escape(resposta);
		}
		return "<" + operacao.getLocalName() + "Response xmlns=\"" + NS + "\">" + resposta + "</" + operacao.getLocalName() + "Response>";
	}
}
