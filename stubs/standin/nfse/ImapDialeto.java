package standin.nfse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the IMAP municipality's NFS-e service (an outside server): the ABRASF 2 lot comes
 * to EnviarLoteRpsSincronoEnvio as the CDATA of its param, and the reply goes back escaped in
 * xmlString. The lot is received as the ABRASF stand-in receives one (a protocol, each RPS the
 * prestador's next NFS-e number; an error message for a lot whose count differs from its RPS).
 */
class ImapDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"EnviarLoteRpsSincronoEnvio".equals(operacao.getLocalName())) {
			return null;
		}
		Document lote = PrefeituraAbrasf202StandIn.parse(
				PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim().getBytes("UTF-8"));
		prefeitura.ns = lote.getDocumentElement().getNamespaceURI();
		return "<EnviarLoteRpsSincronoEnvioResponse xmlns=\"" + operacao.getNamespaceURI() + "\"><xmlString>"
				+ PrefeituraAbrasf202StandIn.escape(prefeitura.recepcionar(lote.getDocumentElement())) + "</xmlString></EnviarLoteRpsSincronoEnvioResponse>";
	}
}
