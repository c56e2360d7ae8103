/*
 * Lot-submission client for the same service. Each send adds an eiss: prefix to selected tags when
 * the operation is ProcessaRPS or ValidaRPS, posts the body as a reception message keyed by the
 * lot number, and logs and returns the raw reply.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteCtaConsult extends WSRecepcaoLote {

	private final static Logger LOGGER = Logger.getLogger(WsRecepcaoLoteCtaConsult.class);
	
	private static final String PROCESSARPS = "ProcessaRPS";
	private static final String RECEPCAONFSE = "RecepcaoNFSe";
	private static final String VALIDARPS = "ValidaRPS";
	
	/**
	 * Construtor da classe
	 */
	public WsRecepcaoLoteCtaConsult(String url, Emitente emitente) {
		// "RecepcaoNFSe" is passed for both name arguments, so the no-operation overload uses
		// whatever operation name the base class holds.
		super(url, emitente,EnNFSeDocumentType.ALL, RECEPCAONFSE, RECEPCAONFSE,Produto.NFSe.getModuleName());
	}

	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body,Number number) throws ServiceException, IOException {

		String operationName = this.getOperationName();
		String newBody = body;
		
		// The operation name is compared ignoring case, so "processarps" is also rewritten; any
		// other operation sends the body unchanged.
		if(PROCESSARPS.equalsIgnoreCase(operationName)  || VALIDARPS.equalsIgnoreCase(operationName)) {
			newBody = transformaArquivoProcessaRPS(body);
		}
		
		// The call argument still reads the operation name from the base class, the same value
		// checked above.
		String ret = this.call(parametro.getEmitente(), header,newBody, this.getOperationName(), this.getModuleName(),false,
				MessageType.RECEPCAO,number.toString());
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
		return ret;
	}
	
	@Override
	public String sendDocumento(ParametroEmitente parametro, String header, String body,Number number, String operationName ) throws ServiceException, IOException {
		
		String newBody = body;
		
		if(PROCESSARPS.equalsIgnoreCase(operationName)  || VALIDARPS.equalsIgnoreCase(operationName)) {
			newBody = transformaArquivoProcessaRPS(body);
		}
		
		String ret = this.call(parametro.getEmitente(), header,newBody, operationName, this.getModuleName(),false,
				MessageType.RECEPCAO,number.toString());
		LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
		return ret;
	}
	
	@Override
	protected String getSoapAction() {
		// The SOAP action stays RecepcaoNFSe even when another operation name is sent.
		return RECEPCAONFSE;
	}

	@Override
	protected String getXmlNs() {
		return "http://wsnfselote.ctaconsult.com.br/";
	}

	/**
	 * Only opening and closing tags whose names start with these words are prefixed, e.g.
	 * "</senha>" becomes "</eiss:senha>"; text in values is left as it is.
	 */
	private String transformaArquivoProcessaRPS(String body) {

		String newBody = body;

		// Each pattern needs "<" or "</" right before the bare name, so a tag already written as
		// eiss:senha is not matched again. Running the method twice therefore leaves the body
		// unchanged.
		newBody = newBody.replaceAll("(</?)ProcessaRPS", "$1eiss:ProcessaRPS");
		newBody = newBody.replaceAll("(</?)InsMunicipal", "$1eiss:InsMunicipal");
		newBody = newBody.replaceAll("(</?)senha", "$1eiss:senha");
		newBody = newBody.replaceAll("(</?)dataInicio", "$1eiss:dataInicio");
		newBody = newBody.replaceAll("(</?)dataFim", "$1eiss:dataFim");
		newBody = newBody.replaceAll("(</?)versao", "$1eiss:versao");
		newBody = newBody.replaceAll("(</?)aRPSInfo", "$1eiss:aRPSInfo");
		
		return newBody;
	}
}
