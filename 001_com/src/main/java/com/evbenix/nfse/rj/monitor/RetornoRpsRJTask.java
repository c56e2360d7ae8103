/*
 * Adapts RPS return handling for RJ. Messages are found with an XPath that ignores the document
 * number, and return code A7 marks the document rejected before the parent's mapping is consulted.
 */
package com.evbenix.nfse.rj.monitor;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.DocumentoStatus;

public class RetornoRpsRJTask extends RetornoRPSTask {

	public RetornoRpsRJTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}
	
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno";
	}
	
	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if("A7".equals(codigo)) {
			return DocumentoStatus.REJEITADA;
		}
		return super.retornarStatusDocumento(codigo);
	}
}
