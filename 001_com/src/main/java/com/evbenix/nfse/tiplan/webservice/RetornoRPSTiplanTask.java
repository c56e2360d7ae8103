/*
 * Is the Tiplan return task: it differs from the generic RPS return task only in how the print URL
 * is built. The verification code is stored in the protocol field, and it reaches the URL template
 * without hyphens.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;

import org.apache.log4j.Logger;

public class RetornoRPSTiplanTask extends RetornoRPSTask
{

	private static Logger LOGGER = Logger.getLogger(RetornoRPSTiplanTask.class);

	public RetornoRPSTiplanTask(Integer tipoAmbiente, boolean scan)
	{
		super(tipoAmbiente, scan);
	}

	/** Monta a URL de impressão com o código de verificação sem hífens e depois restaura o valor original. */
	@Override
	protected void createUrlImpressao(NFSe documento, String urlTemplate)
	{
		LOGGER.debug("C\u00f3digo de verifica\u00e7\u00e3o antes da formata\u00e7\u00e3o: " + documento.getProtocoloRecebimento());
		String codigoVerificacao = documento.getProtocoloRecebimento();
		// Removes every hyphen, so a code like "AB-12-CD" is given to the template as "AB12CD".
		documento.setProtocoloRecebimento(documento.getProtocoloRecebimento().replace("-", ""));
		
		LOGGER.debug("C\u00f3digo de verifica\u00e7\u00e3o ap\u00f3s a formata\u00e7\u00e3o: " + documento.getProtocoloRecebimento());
		
		super.createUrlImpressao(documento, urlTemplate);
		
		// Puts back the value saved before formatting, so the document keeps the hyphenated code
		// after the URL is built.
		documento.setProtocoloRecebimento(codigoVerificacao);
	}

}
