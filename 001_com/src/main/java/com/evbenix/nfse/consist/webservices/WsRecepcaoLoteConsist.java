/*
 * Sends an RPS lot to the Consist-style service and returns the raw reply. The constructor fixes
 * the names handed to the inherited WSRecepcaoLote. For the ProcessaRPS and ValidaRPS operations,
 * both sendDocumento overloads first add the eiss: prefix to a fixed set of tags in the body. Then
 * they delegate to the inherited call as a RECEPCAO message, using the lot number as the
 * identifier, and log the reply.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteConsist extends WSRecepcaoLote {

	// INSTANCIA O LOGGER PARA A CLASSE
	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteConsist.class);

	/**
	 * CONTRUTOR PADRÃO
	 * 
	 * @param url
	 *            - url do webService
	 * @param emitente
	 *            - a qual o serviço será destinado
	 */
	public WsRecepcaoLoteConsist(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "ProcessaRPS", Produto.NFSe.getModuleName());

	}

	/**
	 * REALIZA A SOLICITAÇÃO DE SERVIÇO AO WEBSERVICE
	 * 
	 */
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number)
			throws ServiceException, IOException {
		
		// The stored operation name is compared without regard to case, so both listed names
		// trigger the tag rewrite.
		String operationName = this.getOperationName();
		
		if (operationName.equalsIgnoreCase("ProcessaRPS") || operationName.equalsIgnoreCase("ValidaRPS")) {
			body = transformaArquivoProcessaRPS(body);
		}


		// CHAMA A CONNECTION
		String ret = call(parametro.getEmitente(), header, body, this.getOperationName(), this.getModuleName(), false, MessageType.RECEPCAO, number.toString());
		// The full service reply is logged at info level together with the lot number.
		LOGGER.info("Retorno do webService de recepção de lote " + "Lote " + number + " : " + ret);
		return ret;
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number,
			String operationName) throws ServiceException, IOException {
		
		// Same rule as the overload above, applied to the caller's operation name instead of the
		// stored one.
		if (operationName.equalsIgnoreCase("ProcessaRPS") || operationName.equalsIgnoreCase("ValidaRPS")) {
			body = transformaArquivoProcessaRPS(body);
		}
		
		// CHAMA A CONNECTION
		String ret = call(parametro.getEmitente(), header, body, operationName, this.getModuleName(), false, MessageType.RECEPCAO, number.toString());
		LOGGER.info("Retorno do webService de recepção de lote " + "Lote " + number + " : " + ret);
		return ret;	}

	/**
	 * Returns the inherited soapAction field unchanged.
	 */
	protected String getSoapAction() {
		
		return this.soapAction;
	}

	protected String getXmlNs() {
		return "ProcessaRPS";
	}
	
	// Acrescenta o prefixo eiss às tags do arquivo ProcessaRPS
	private String transformaArquivoProcessaRPS(String body){
		
		// Each pattern covers both opening and closing tags, for example "</senha>" becomes
		// "</eiss:senha>". The word boundary leaves longer names such as "<senhaX" untouched. A
		// tag that already has "eiss:" is not matched either, so rewriting twice changes nothing.
		body = body.replaceAll("<(/?)ProcessaRPS\\b", "<$1eiss:ProcessaRPS");
		body = body.replaceAll("<(/?)InsMunicipal\\b", "<$1eiss:InsMunicipal");
		body = body.replaceAll("<(/?)senha\\b", "<$1eiss:senha");
		body = body.replaceAll("<(/?)dataInicio\\b", "<$1eiss:dataInicio");
		body = body.replaceAll("<(/?)dataFim\\b", "<$1eiss:dataFim");
		body = body.replaceAll("<(/?)versao\\b", "<$1eiss:versao");
		body = body.replaceAll("<(/?)aRPSInfo\\b", "<$1eiss:aRPSInfo");
		
		
		
		return body;
	}

}
