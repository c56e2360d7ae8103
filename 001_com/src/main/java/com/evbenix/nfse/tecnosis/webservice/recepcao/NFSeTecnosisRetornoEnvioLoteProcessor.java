/*
 * Reads lot submission replies with the ABRASF 2.02 processor, but tells it to find the result
 * code in ResultadoCodigo and the error text in ResultadoErro, and to parse dates as dd/MM/yyyy
 * HH:mm:ss.
 */
package com.evbenix.nfse.tecnosis.webservice.recepcao;

import com.evbenix.nfse.abrasf202.retorno.RetornoEnvioLoteAbrasf202Processor;

public class NFSeTecnosisRetornoEnvioLoteProcessor extends RetornoEnvioLoteAbrasf202Processor {
	
	private static final String DATE_FORMAT_TECNOSIS = "dd/MM/yyyy HH:mm:ss";
	private static final String NOME_CAMPO_MENSAGEM = "ResultadoErro";
	private static final String NOME_CAMPO_CODIGO = "ResultadoCodigo";
	
	@Override
	protected String getCodigo() {
		return NFSeTecnosisRetornoEnvioLoteProcessor.NOME_CAMPO_CODIGO;
	}
	
	@Override
	protected String getMensagem() {
		return NFSeTecnosisRetornoEnvioLoteProcessor.NOME_CAMPO_MENSAGEM;
	}
	
	@Override
	protected String getDateFormat() {
		return DATE_FORMAT_TECNOSIS;
	}
}
