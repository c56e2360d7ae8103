/*
 * Rewrites the reception time from a batch return: it takes the superclass value, turns the T
 * separator into a space, parses it with a hyphen-separated time pattern and reformats it with
 * colons.
 */
package com.evbenix.nfse.genfe.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Converte a data de recebimento do retorno do formato yyyy-MM-dd HH-mm-ss
 * (DATE_FORMAT_GENFE) para o formato padrão (DATE_FORMAT_PADRAO).
 */
public class RetornoEnvioLoteRPsGenfeProcessor extends
		RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoEnvioLoteRPsGenfeProcessor.class);

	/**
	 * FastDateFormat instances can be shared between threads, unlike SimpleDateFormat, so static
	 * constants work here.
	 */
	protected static final FastDateFormat DATE_FORMAT_GENFE = FastDateFormat
			.getInstance("yyyy-MM-dd HH-mm-ss");
	
	protected static final FastDateFormat DATE_FORMAT_PADRAO = FastDateFormat
			.getInstance("yyyy-MM-dd HH:mm:ss");

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {

		Date date = null;
		String dataHoraRecebimento = null;

		try {

			dataHoraRecebimento = super.getDataHoraRecebimento(
					documentElement);
			
			// A null or empty value skips conversion and is returned as received.
			if (dataHoraRecebimento != null && !"".equals(dataHoraRecebimento)) {
				
				// replaceAll treats "T" as a regex and replaces every T, which makes an ISO-style
				// value match the space-separated pattern.
				dataHoraRecebimento = dataHoraRecebimento.replaceAll("T", " ");
				date = DATE_FORMAT_GENFE.parse(dataHoraRecebimento);
				dataHoraRecebimento = DATE_FORMAT_PADRAO.format(date);
			}

		} catch (ParseException e) {
			LOGGER.error("Erro ao converter data de retorno "
					+ dataHoraRecebimento, e);
		}
		
		return dataHoraRecebimento;
	}

}
