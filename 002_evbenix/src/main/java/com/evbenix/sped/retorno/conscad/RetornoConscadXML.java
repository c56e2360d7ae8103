package com.evbenix.sped.retorno.conscad;

import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoConscad;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Sends the consultation response as XML, with no field mapping.
 */
public class RetornoConscadXML extends RetornoConscad {

	/**
	 * Construtor padrão.
	 * 
	 * @param documento
	 * @param erroXSD
	 * @param emitente
	 * @param cnpjCpfIe
	 */
	public RetornoConscadXML(Document documento, boolean erroXSD, Emitente emitente, String cnpjCpfIe) {
		super(documento, erroXSD, emitente, cnpjCpfIe);
	}

	/**
	 * Gera o documento de retorno no formato do tipo XML.
	 */
	@Override
	protected void retornar() {
		try {
			
			Document doc = getDocumento();
			String retorno = FilaScanner.extractDocument(doc);
			// Any exception here is logged so that a failed send leaves a trace.
			IntegrationFactory.getFactory().sendConscadReturn(retorno, getEmitente().getParametro(), IntegrationFactory.EXTENSAO_XML, getCnpjCpfIe());
			
		} catch (Exception e) {
			Logger.getLogger(RetornoConscadXML.class).error("Falha ao enviar o retorno da consulta cadastral.", e);
		}
	}

}
