/*
 * Sends an NFS-e lot to Betha. It removes the EnviarLoteRpsEnvio wrapper tags and every
 * declaration of the Betha default namespace from the lot XML, then sends the rest through call
 * with no header. The reply is logged with the lot number and returned unchanged.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Realiza a recepcao do lote da NFSe.
 */
public final class WsRecepcaoLoteNFSeBetha extends WSRecepcaoLote {
	
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeBetha.class);
	
	public WsRecepcaoLoteNFSeBetha(String url, Emitente dadosEmitente) {
		super(url, dadosEmitente, EnNFSeDocumentType.ALL, "EnviarLoteRpsEnvio", "EnviarLoteRpsEnvio", Produto.NFSe.getModuleName());
	}
	
	public String sendDocumento(ParametroEmitente parametroEmitente, String urlEnvio, String xmlDocumento, Number numeroLote) throws ServiceException, IOException {
		String cabecalho = null;
		
		// The two replaceFirst calls run before the namespace removal, so they match the wrapper
		// tags only when they have no attributes. replaceAll then removes every xmlns declaration
		// for this namespace from the remaining elements.
		String body = xmlDocumento.replaceFirst("<EnviarLoteRpsEnvio>", "").replaceFirst("</EnviarLoteRpsEnvio>", "").replaceAll("xmlns=\"http://www.betha.com.br/e-nota-contribuinte-ws\"", "");
		
		// The header argument is always null here, and the boolean flag is passed as false.
		String retorno = call(parametroEmitente.getEmitente(), cabecalho, body, getOperationName(), getModuleName(), false);
		
		LOGGER.info("Retorno do webService de recepção de lote Lote " + numeroLote + " : " + retorno);
		
		return retorno;
	}
}
