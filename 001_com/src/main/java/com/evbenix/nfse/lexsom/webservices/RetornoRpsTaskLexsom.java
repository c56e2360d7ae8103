/*
 * Maps a service return code to a document status by its first letter: codes starting with E, L or
 * A count as rejected, and any other non-null code, even an empty one, counts as authorised.
 */
package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.DocumentoStatus;

public final class RetornoRpsTaskLexsom extends RetornoRPSTask
{

	public RetornoRpsTaskLexsom(Integer tipoAmbiente, boolean scan)
	{
		super(tipoAmbiente, scan);
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(final String codigo)
	{
		final DocumentoStatus status;
		if (codigo.startsWith("E") || codigo.startsWith("L") || codigo.startsWith("A") || codigo.startsWith("AL"))
			status = DocumentoStatus.REJEITADA;
		else
			status = DocumentoStatus.AUTORIZADA;
		return status;
	}
}
