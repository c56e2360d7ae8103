/*
 * Builds the namespace and SOAP action from the inherited bases plus fixed service and operation
 * names. It hands the caller's header and data to the inherited call, logging the emitter code
 * before the call and the raw reply after it.
 */
package com.evbenix.sped.webservice.consultadpec;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Consulta de DPEC (serviço SCEConsultaRFB, operação sceConsultaDPEC): envia o pedido de consulta
 * com a versão dos dados no cabeçalho e devolve o retorno do serviço.
 */
public class WSConsultaDPEC extends WSUtils {

	private static final Logger LOGGER = Logger.getLogger(WSConsultaDPEC.class);

	private static final String SERVICE_NAME = "SCEConsultaRFB";

	private static final String OPERATION_NAME = "sceConsultaDPEC";

	private final Emitente emitente;

	/**
	 * Held only to be returned by getDocumentType; the request itself does not use it.
	 */
	private final EnDocumentType documentType;

	private final String moduleName;

	public WSConsultaDPEC(String url, Emitente emitente, EnDocumentType documentType, String moduleName) {
		super(url, emitente, moduleName);
		this.emitente = emitente;
		this.documentType = documentType;
		this.moduleName = moduleName;
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + SERVICE_NAME;
	}

	@Override
	protected String getSoapAction() {
		// With a base action B this yields B + "SCEConsultaRFB/sceConsultaDPEC", while the
		// namespace gets only the service name.
		return super.getSoapAction() + SERVICE_NAME + "/" + OPERATION_NAME;
	}

	public EnDocumentType getDocumentType() {
		return documentType;
	}

	public String sendDocumento(String cabecalho, String dados) throws IOException {
		LOGGER.info("Consultando DPEC do emitente " + emitente.getCodigo());
		String xml = call(emitente, cabecalho, dados, OPERATION_NAME, moduleName, true, null, null);
		LOGGER.info("Retorno da consulta de DPEC: " + xml);
		return xml;
	}
}
