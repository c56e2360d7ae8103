/*
 * Plugs a constant ConsultarLoteRps request body and its SOAP action into the inherited
 * status-service client.
 */
package com.evbenix.nfse.na.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeNA extends WsStatusServicoNFSe {
	
	public WSStatusServicoNFSeNA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}
	
	/**
	 * Ignores versao, tipoAmbiente and uf, so every call returns the same XML.
	 */
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultarLoteRpsEnvio>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>11111111111111</Cnpj>");
		sb.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>A1B2C3D4</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}
	
	/**
	 * Uses the request element name, which differs from the operation name passed to super.
	 */
	@Override
	protected String getSoapAction() {
		return "ConsultarLoteRpsEnvio";
	}

}
