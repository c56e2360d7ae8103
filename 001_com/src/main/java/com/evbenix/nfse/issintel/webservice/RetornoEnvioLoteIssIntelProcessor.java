/*
 * Turns the date-only receipt value read by the parent into a date and time by appending midnight,
 * and keeps null when the parent finds none.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import org.w3c.dom.Element;

public class RetornoEnvioLoteIssIntelProcessor extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getDataHoraRecebimento(Element documentElement) {
		return (super.getDataHoraRecebimento(documentElement) != null ? super.getDataHoraRecebimento(documentElement)
				+ " 00:00:00" : null);
	}
}
