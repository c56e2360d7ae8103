/*
 * Turns the cancellation date-time text returned by the city into a java.sql.Date, using a format
 * without a time zone.
 */
package com.evbenix.nfse.abrasf202.retorno;

import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;

import java.sql.Date;
import java.text.ParseException;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;

public class RetornoCancelamentoNFSeAbrasf202Processor extends RetornoCancelamentoNFSeProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeAbrasf202Processor.class);
	private static final String DATE_FORMAT_AB2 = "yyyy-MM-dd'T'HH:mm:ss";

	protected Date getDataCancelamento(String strData){	
		Date data = null;
		// A null or empty value falls back to the current time and logs a warning.
		if (StringUtils.isEmpty(strData)) { 
			LOGGER.warn("Não foi encontrada a data e hora de cancelamento no XML retornado pela prefeitura. Será adotada a data atuais.");
			data = new Date(Calendar.getInstance().getTimeInMillis());
		}
		else {
			try {
				data = new Date(FastDateFormat.getInstance(getDateFormat()).parse(strData).getTime());
			}
			catch (ParseException e) {
				LOGGER.error("Não foi possível converter a data e hora de cancelamento retornados pela prefeitura.", e);
			}
		}
		return data;
	}

	/**
	 * Subclasses can override this to read a different date layout.
	 */
	protected String getDateFormat() {
		return DATE_FORMAT_AB2;
	}
}
