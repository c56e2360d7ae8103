/*
 * Points cancellation-return parsing at this response layout: the confirmation code under
 * //return/retorno and the messages under //return.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;

public class RetornoCancelamentoNFSeConsistProcessor extends RetornoCancelamentoNFSeProcessor {

	protected String getCampoConfirmacao() {
		return "//return/retorno";
	}

	protected String getXPathMensagensRetorno() {
		return "//return";
	}
}
