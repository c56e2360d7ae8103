/*
 * Builds the request body for a service-status check. It overrides getBody from
 * WsStatusServicoNFSe and returns a ConsultarSituacaoLoteRpsEnvio XML document; the URL and
 * emitente are simply passed to the parent.
 */
package com.evbenix.nfse.dbseller.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeDbSeller extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeDbSeller(String urlWebService,
			Emitente emitente) {
		
		super(urlWebService, emitente);
	}
	
	/**
	 * Ignores versao, tipoAmbiente and uf, so every call returns the same string.
	 */
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<ConsultarSituacaoLoteRpsEnvio>");
		strBuf.append(  "<Prestador>");
		// Prestador e protocolo fixos, independentes dos parametros recebidos
		strBuf.append("<Cnpj>11222333000181</Cnpj>");
		strBuf.append("<InscricaoMunicipal>12345</InscricaoMunicipal>");
		strBuf.append( "</Prestador>");
		// The trailing space after the closing tag is kept in the returned XML.
		strBuf.append("<Protocolo>31dd6370efcbc09a002205055b667cee5aa9225a</Protocolo> ");
		strBuf.append("</ConsultarSituacaoLoteRpsEnvio>");
				
		return strBuf.toString();
	}
}
