/*
 * Handles the reply to a CtaConsult batch submission by passing it to a RetornoRPSCtaConsultTask
 * built from the emitente's environment and scan settings.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Processa o retorno do Recepcao Lote quando o padrão for CtaConsult.
 */
public class RetornoEnvioLoteCtaConsultProcessor extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteCtaConsultProcessor.class);

	/**
	 * Resolves the service URL for the given context through the shared ServiceLocator.
	 */
	public String getURL(Map<String, Object> contexto) throws SQLException {
		return ServiceLocator.getInstance().getURL(contexto);
	}

	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {	
		ParametroEmitente params 	= emitente.getParametro();

		int tipoAmbiente			= params.getTipoAmbiente().getCode();
		boolean scan				= params.isScan();

		// A fresh task is built for each reply, so nothing carries over between batches.
		RetornoRPSCtaConsultTask task	= new RetornoRPSCtaConsultTask(tipoAmbiente, scan);
		task.processReturn(emitente, loteNumber, document);
	}
}
