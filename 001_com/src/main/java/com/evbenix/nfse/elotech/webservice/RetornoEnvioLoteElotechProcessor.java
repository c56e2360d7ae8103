/*
 * Reads the lot-sending response and falls back to standard SOAP fault fields when the inherited
 * lookups return null. The status code then comes from faultcode and the reason from faultstring.
 * The receipt timestamp is reparsed and reformatted through DateTimeFormatter.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import java.text.ParseException;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class RetornoEnvioLoteElotechProcessor extends RetornoEnvioLoteRPsProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteElotechProcessor.class);

    @Override
    protected String getCodigoStatus(Element documentElement) {
        String codigoStatus = super.getCodigoStatus(documentElement);
        if (codigoStatus == null) {
            codigoStatus = xpath(documentElement, "//faultcode");
        }
        return codigoStatus;
    }

    @Override
    protected String getMotivo(Element documentElement, String codigoStatus) {
        String motivo = super.getMotivo(documentElement, codigoStatus);
        if (motivo == null) {
            motivo = xpath(documentElement, "//faultstring");
        }
        return motivo;
    }

    @Override
    protected String getDataHoraRecebimento(Element documentElement) {
		String dataHoraRecebimento = super.getDataHoraRecebimento(documentElement);
		if (dataHoraRecebimento != null) {
			try {
				// If parsing fails, the error is logged and the value is returned exactly as the
				// superclass read it.
				dataHoraRecebimento = DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDate(dataHoraRecebimento));
			} catch (ParseException exception) {
				LOGGER.error("Erro no parser da data. ", exception);
			}
		}
		return dataHoraRecebimento;
	}
}
