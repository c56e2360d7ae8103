/*
 * Reads cancellation replies with the ABRASF 2.02 processor, changing only the date pattern to
 * day/month/year with a 24-hour time.
 */
package com.evbenix.nfse.tecnosis.webservice.cancelamento;

import com.evbenix.nfse.abrasf202.retorno.RetornoCancelamentoNFSeAbrasf202Processor;

public class NFSeTecnosisRetornoCancelamentoProcessor extends RetornoCancelamentoNFSeAbrasf202Processor {
    private static final String DATE_FORMAT_TECNOSIS = "dd/MM/yyyy HH:mm:ss";

	@Override
	protected String getDateFormat() {
		return DATE_FORMAT_TECNOSIS;
	}
}
