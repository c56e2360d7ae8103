/*
 * Status check for the NFS-e service that sends a fixed probe request under operation "3".
 */
package com.evbenix.nfse.assessor.publico.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeAssessorPublico extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeAssessorPublico(String url, Emitente emitente) {
        super(url, emitente);
    }
    
    @Override
	protected String getBody(String versao,int tipoAmbiente, byte uf) {
	  	StringBuffer sb = new StringBuffer();
	  	sb.append("<NFSE>");
	  	sb.append("<IDENTIFICACAO>");
	  	sb.append("<INSCRICAO>").append(1234).append("</INSCRICAO>");
	  	sb.append("<LOTE>").append(1).append("</LOTE>");
	  	sb.append("</IDENTIFICACAO>");
	  	sb.append("</NFSE>");
	
	  	return sb.toString();
	}
    
    @Override
    protected String getOperationName() {
        return "3";
    }
    
}
