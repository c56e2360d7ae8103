package standin.nfse;

import org.w3c.dom.Element;

/**
 * Stand-in for the GovDigital municipalities' NFS-e service (ABRASF 2.00, synchronous), an outside
 * server: RecepcionarLoteRpsSincronoRequest in the namespace http://nfse.abrasf.org.br, the lot as
 * the text of nfseDadosMsg, received and answered at once as Portal Facil 2's (the protocol and
 * the NFS-e of each RPS, or the reception's error messages), the reply the text of the response's
 * first child.
 */
final class GovDigitalDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"http://nfse.abrasf.org.br".equals(operacao.getNamespaceURI()) || !"RecepcionarLoteRpsSincronoRequest".equals(operacao.getLocalName())) {
			return null;
		}
		return PortalFacil2Dialeto.sincrono(prefeitura, operacao);
	}
}
