package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import org.w3c.dom.Element;

/**
 * Each value is read from the first element with that name anywhere below the root element.
 */
public class RetornoEnvioLoteProcessorLexsom extends RetornoEnvioLoteRPsProcessor
{

	/**
	 * @see com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor#getCodigoStatus(org.w3c.dom.Element)
	 */
	@Override
	protected String getCodigoStatus(Element documentElement)
	{
		return xpath(documentElement, "*//Codigo");
	}

	/**
	 * @see com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor#getNumeroRecibo(org.w3c.dom.Element)
	 */
	@Override
	protected String getNumeroRecibo(Element documentElement)
	{
		return xpath(documentElement, "*//Protocolo");
	}

	/**
	 * @see com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor#getDataHoraRecebimento(org.w3c.dom.Element)
	 */
	@Override
	protected String getDataHoraRecebimento(Element documentElement)
	{
		return xpath(documentElement, "*//DataRecebimento");
	}
}
