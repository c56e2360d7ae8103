/*
 * Subclasses the NFSe status-service client, passing its URL and issuer straight to the parent and
 * overriding two hooks: a fixed XML request body and the operation name.
 */
package com.evbenix.nfse.quality.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeQuality extends WsStatusServicoNFSe {

    /**
     * Construtor.
     *
     * @param url w-service da prefeitura.
     */
    public WSStatusServicoNFSeQuality(final String url, final Emitente emitente) {
        
        super(url, emitente);

    }

    /**
     * All three parameters are ignored, so every call returns the same body.
     */
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
    	
    	StringBuffer sb = new StringBuffer();
        sb.append("<enviorps>");
    	sb.append("<cabecalho>");
        sb.append("<cnpjprestador>11111111111111</cnpjprestador>");
        sb.append("<lotexml>1</lotexml>");
    	sb.append("</cabecalho>");
        // Holds one rps receipt with number 0 and cancel flag 1.
        sb.append("<rps><recibo><numerorps>0</numerorps><canceladorps>1</canceladorps></recibo></rps>");
        sb.append("</enviorps>");
        
		return sb.toString();
	}
	
	@Override
	protected String getOperationName() {
	    return "registraRps";
	}
}
