/*
 * Builds the request body for a service-status check, passing the operation name
 * "ConsultarLoteRps" and the URL and emitente to the parent WsStatusServicoNFSe, which calls
 * getBody.
 */
package com.evbenix.nfse.sim.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeSim extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeSim(final String url, final Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * Ignores versao, tipoAmbiente and uf, and uses none of the emitente's data, so every call
	 * returns the same fixed XML.
	 */
	@Override
	protected String getBody(final String versao, final int tipoAmbiente, final byte uf) {
		final StringBuffer sb = new StringBuffer();
		
		// The namespace on the root element is the ABRASF NFS-e schema.
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
			sb.append("<Prestador>");
		        sb.append("<CpfCnpj>");
		        	sb.append("<Cnpj>");
		        		sb.append("11111111111111");
	        		sb.append("</Cnpj>");
	        	sb.append("</CpfCnpj>");
	        	sb.append("<InscricaoMunicipal>11111</InscricaoMunicipal>");
	        sb.append("</Prestador>");
	        sb.append("<Protocolo>111111</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");
		
        return sb.toString();
	}
}
