package com.evbenix.nfse.offline.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;

/**
 * Esta classe atua como uma proxy ao objeto de integração convencional da NFSe,
 * assim sendo, ao invés de se comunicar com o serviço web, o objeto retorna uma
 * resposta vazia.
 */
public class NFSeOffLineCallFactory extends NFSeCallFactoryProxy
{

	/*
	 * (non-Javadoc)
	 *
	 * @see com.evbenix.nfse.webservice.NFSeCallFactoryProxy#call(com.evbenix.sped.model.
	 * Emitente, java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String,
	 * boolean)
	 */
	@Override
	protected String call(final Emitente emitente, final String versao, final String tpAmb, final String nomeServico,
			final String request, final String xml, final String urlService, final String header, final boolean header2)
			throws IOException
	{
		// retorna código xml vazio, para uso exclusivo e específico no OFF-LINE
		return "";
	}

}
