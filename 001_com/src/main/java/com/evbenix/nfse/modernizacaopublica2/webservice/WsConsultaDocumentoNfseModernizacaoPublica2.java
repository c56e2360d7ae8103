/*
 * Query for Modernização Pública 2 documents that changes only the date format, which becomes
 * year-month-day.
 */
package com.evbenix.nfse.modernizacaopublica2.webservice;

import com.evbenix.nfse.modernizacaopublica.webservice.WsConsultaDocumentoNfseModernizacaoPublica;
import com.evbenix.sped.model.Emitente;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WsConsultaDocumentoNfseModernizacaoPublica2 extends WsConsultaDocumentoNfseModernizacaoPublica {
	
	private static final String DATE_FORMAT ="yyyy-MM-dd";
	
	/**
	 * Construtor
	 * 
	 */
	public WsConsultaDocumentoNfseModernizacaoPublica2(String url, Emitente emitente) {
		super(url, emitente);
		
	}
	
	/**
	 * Returns a fresh SimpleDateFormat on each call, so no instance is shared between callers.
	 */
	protected DateFormat getDateFormat(){
		return new SimpleDateFormat(DATE_FORMAT);
	}
	
}
