/*
 * Reads the Lexsom reply to a lot submission: the status code comes from Codigo, the receipt
 * number from Protocolo and the receipt time from DataRecebimento, each located with the inherited
 * xpath helper.
 */
package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;

import org.w3c.dom.Element;

public class RetornoEnvioLoteProcessorLexsom extends RetornoEnvioLoteRPsProcessor {
	
	protected String getCodigoStatus(Element el) {
		return xpath(el, "*//Codigo");
	}
	
	protected String getNumeroRecibo(Element el) {
        return xpath(el, "*//Protocolo");
	}
	
	protected String getDataHoraRecebimento(Element el) {
        return xpath(el, "*//DataRecebimento");
	}
	
}
