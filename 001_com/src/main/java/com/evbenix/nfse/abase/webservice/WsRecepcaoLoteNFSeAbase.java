/*
 * Sends NFSe lots to the RecepcionarLoteRps operation of the NFSe module. The constructor fixes
 * the document type, operation names and module, and sendDocumento forwards to the inherited call
 * as a RECEPCAO message.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * WebService para envio de lote
 */
public final class WsRecepcaoLoteNFSeAbase extends WSRecepcaoLote {
	
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeAbase.class);

	public WsRecepcaoLoteNFSeAbase(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	public String sendDocumento(ParametroEmitente parametro, String tipo, String conteudoXML, Number numero) throws ServiceException, IOException {
		// Whatever type the caller passes is discarded, so call always receives a null type.
		tipo = null;
		
		// The number is sent as its toString() text, so a null numero throws a
		// NullPointerException before any request is made.
		return call(parametro.getEmitente(), tipo, conteudoXML, this.getOperationName(), this.getModuleName(), false,
				MessageType.RECEPCAO, numero.toString()); 
	}

}
