/*
 * Decides whether a returned RPS document was rejected or authorized from the first characters of
 * its text.
 */
package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.DocumentoStatus;

public final class RetornoRpsTaskLexsom extends RetornoRPSTask {

	public RetornoRpsTaskLexsom(Integer codigo, boolean cancelamento) {
		super(codigo, cancelamento);
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String docXML) {
		// Text starting with E, L or A (so AL as well) is rejected; anything else, including an
		// empty string, counts as authorized.
		if (docXML.startsWith("E") ||
			docXML.startsWith("L") ||
			docXML.startsWith("A") ||
			docXML.startsWith("AL")) {
			
			return DocumentoStatus.REJEITADA;
		}
		return DocumentoStatus.AUTORIZADA;
	}
	
}
