/*
 * Sends a lot for all NFS-e document types through the enviar operation of LoteRpsService and
 * returns the reply text with its ISO-8859-1 XML declaration stripped, logging before and after
 * the call.
 */
package com.evbenix.nfse.saoluis.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeSaoLuis extends WSRecepcaoLote{

	private static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSaoLuis.class);

	/**
	 * 
	 * @param url
	 * @param emitente
	 */
	public WsRecepcaoLoteNFSeSaoLuis(String url, Emitente emitente) {
		// Document type, service, operation and module are fixed here; only url and emitente vary
		// per instance.
		super(url, emitente, EnNFSeDocumentType.ALL, "LoteRpsService", "enviar", Produto.NFSe.getModuleName());
	}
	
	/* (non-Javadoc)
	 * @see com.evbenix.sped.webservice.recepcao.WSRecepcaoLote#sendDocumento(com.evbenix.sped.model.ParametroEmitente, java.lang.String, java.lang.String, java.lang.Number)
	 */
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
		
		// number is used in the log and, through toString, as message id, so it must not be null;
		// a null reply from call would fail on replace, which removes every occurrence of that
		// exact declaration.
		LOGGER.info("Iniciando solicita\u00e7\u00e3o de webservice de recep\u00e7\u00e3o de lote Lote " + number);
		
		//Removendo a declaracao XML do retorno
		String ret = call(parametro.getEmitente(), header, body, this.getOperationName(), this.getModuleName(),
				false, MessageType.RECEPCAO, number.toString())
			.replace("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", "");
		
		LOGGER.info("Retorno do webService de recep\u00e7\u00e3o de lote Lote " + number + " : " + ret);
		
		return ret;
	}	
}
