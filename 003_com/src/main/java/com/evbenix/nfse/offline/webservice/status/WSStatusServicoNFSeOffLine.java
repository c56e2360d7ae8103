/*
 * Answers the off-line NFSe service-status query without any network call, always returning a
 * fixed map holding cStat 107 and tMed 1.
 */
package com.evbenix.nfse.offline.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

import java.util.HashMap;
import java.util.Map;

public final class WSStatusServicoNFSeOffLine extends WsStatusServicoNFSe
{
	// a versão informada não é utilizada no modo OFF-LINE
	public WSStatusServicoNFSeOffLine(final String versao, final Emitente emitente)
	{
		super("www.nfse-offline.example", emitente);
	}

	/**
	 * The emitente argument is ignored and nothing is thrown, so every call returns the same two
	 * entries.
	 */
	@Override
	public Map<String, Object> consultar(final Emitente emitente) throws Exception
	{
		final Map<String, Object> status = new HashMap<>(0);
		status.put("cStat", 107);
		status.put("tMed", 1);
		return status;
	}

}
