/*
 * Sends a lot of NFS-e RPS documents to a SOAP web service, using the call machinery inherited
 * from WSRecepcaoLote. The constructor fixes the service name, operation and module for the
 * superclass. sendDocumento then passes the emitter and the XML to call, logs the raw reply with
 * the lot key, and returns it unchanged.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeSSA extends WSRecepcaoLote {
	
	private static final Logger logger= Logger.getLogger(WsRecepcaoLoteNFSeSSA.class);

	@Override
	public String sendDocumento(ParametroEmitente emitente, String method,
			String xml, Number key) throws ServiceException, IOException {
		String xmlReturn = null;
		
		// The operation and module come from the values the constructor handed to the superclass,
		// so the method argument plays no part in this call.
		xmlReturn = call(emitente.getEmitente(), null , xml, getOperationName(), getModuleName(),false);
		
		logger.info("Retorno do webService de recepção de lote Lote " + key + " : " + xmlReturn);
		return xmlReturn;
	}

	protected String getSoapAction() {
		return "IEnvioLoteRPS/";
	}
	
	public WsRecepcaoLoteNFSeSSA(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "NfseWSService", "EnviarLoteRPS",Produto.NFSe.getModuleName());
	}
}
