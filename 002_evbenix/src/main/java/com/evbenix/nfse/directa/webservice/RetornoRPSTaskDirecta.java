/*
 * Applies the Directa rule for return status codes: codes starting with "N" mark the document as
 * rejected, and all other codes go to the shared rule.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.DocumentoStatus;

public class RetornoRPSTaskDirecta extends RetornoRPSTask {

	public RetornoRPSTaskDirecta(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String status) {
		// The test is case-sensitive, so "n..." falls through to super. A null status throws
		// NullPointerException here.
		if (status.startsWith("N")) {
			return DocumentoStatus.REJEITADA;
		}
		return super.retornarStatusDocumento(status);
	}

}
