/*
 * Checks whether an NFSe service is up by calling its NfdSaida operation. getBody builds an
 * nfd/recibo XML body from constant values, and getSoapAction returns the matching fixed action.
 */
package com.evbenix.nfse.notacontrol.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeNotaControl extends WsStatusServicoNFSe {
	
	public WSStatusServicoNFSeNotaControl(String URLWebService, Emitente emitente) {
		super(URLWebService, emitente, "NfdSaida");
	}
	
	// Fixed sample receipt used only to probe the service
	protected String getBody(String cpfCnpj, int inscricaoMunicipal, byte tipo) {
		// The body is built as one unbroken string, with no XML declaration and no whitespace
		// between elements.
		StringBuffer sb = new StringBuffer();
		
		sb.append("<nfd>");
		sb.append("<recibo>");
		sb.append("<codrecibo>5c1f7223-595d-47d2-b1f0-2ad77dab96ce</codrecibo>");
		sb.append("<datahora>26/12/2006 09:35:56</datahora>");
		sb.append("<numeronotas>1</numeronotas>");
		sb.append("<codmunicipio>999</codmunicipio>");
		sb.append("</recibo></nfd>");
		
		return sb.toString();
	}

	/**
	 * A constant action, used for every status request.
	 */
	protected String getSoapAction() {
		return "http://www.issnetonline.com.br/webservice/nfd/WsSaidaSoap/NfdSaidaRequest";
	}
	
}
