/*
 * Converts the receipt date-time read by the parent processor from "dd/MM/yyyy HH:mm:ss" into the
 * format produced by DateTimeFormatter.formatDateTime. A null value passes through, and a value
 * that fails to parse is logged and returned unchanged.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class RetornoEnvioLoteSSAProcessor extends RetornoEnvioLoteRPsProcessor {

	private static Logger LOGGER = Logger.getLogger(RetornoEnvioLoteSSAProcessor.class);
	
	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		String dataRecebimento = super.getDataHoraRecebimento(documentElement);
		if (dataRecebimento != null) {
			try {
				// SimpleDateFormat is lenient by default and ignores trailing text after a match,
				// so out-of-range fields roll over instead of failing.
				Date data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataRecebimento);
				if (data != null) {
					dataRecebimento = DateTimeFormatter.formatDateTime(data);
				}
			} catch (ParseException e) {
				LOGGER.error("Erro ao fazer parse da data e hora retornados pela prefeitura de Salvador.", e);
			}
		}
		return dataRecebimento;
	}

}
