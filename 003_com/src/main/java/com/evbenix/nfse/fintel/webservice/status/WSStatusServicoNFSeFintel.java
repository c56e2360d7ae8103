/*
 * Builds a fixed ConsultarLoteRps query that the inherited status check sends to the given URL for
 * the given emitter.
 */
package com.evbenix.nfse.fintel.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeFintel extends WsStatusServicoNFSe{
	public WSStatusServicoNFSeFintel(String pUrl, Emitente pEmitente){
		super(pUrl, pEmitente, "ConsultarLoteRps");
	}
	/**
	 * Returns identical XML on every call, because pUrl, tipoAmb and codReg are never read and the
	 * provider CPF, municipal registration and protocol are literal values.
	 */
	protected String getBody(String pUrl, int tipoAmb, byte codReg){
		StringBuffer xml = new StringBuffer();
		xml.append("<ConsultarLoteRpsEnvio xmlns=\"http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd\">");
	    xml.append("<Prestador>");
	    xml.append("<CpfCnpj>");
	    xml.append("<Cpf>11111111111</Cpf>");
	    xml.append("</CpfCnpj>");
	    xml.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
	    xml.append("</Prestador>");
	    xml.append("<Protocolo>A1B2C3D4</Protocolo>");    
	    xml.append("</ConsultarLoteRpsEnvio>");
	    
	    return xml.toString();
	}
}
