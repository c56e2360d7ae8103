/*
 * Status check for the NFS-e service, sending the ConsultarSituacaoLoteRps operation through the
 * parent class.
 */
package com.evbenix.nfse.el.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeEl extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeEl(final String url,final Emitente emitente) {
		super(url,emitente,"ConsultarSituacaoLoteRps");
	}
	
	/**
	 * Returns a fixed provider identification and protocol number; the version, environment and
	 * state arguments do not change the result.
	 */
	protected String getBody(final String versao, final int tipoAmbiente, final byte uf){
		
		final StringBuffer sb = new StringBuffer();
		
		sb.append("<identificacaoPrestador>");
		sb.append("<CpfCnpj>11111111111111</CpfCnpj>");
		sb.append("<IndicacaoCpfCnpj>1</IndicacaoCpfCnpj>");
		sb.append("<InscricaoMunicipal>1111</InscricaoMunicipal>");
		sb.append("</identificacaoPrestador>");
		sb.append("<numeroProtocolo>123456789</numeroProtocolo>");
		
		return sb.toString();
	}
}
