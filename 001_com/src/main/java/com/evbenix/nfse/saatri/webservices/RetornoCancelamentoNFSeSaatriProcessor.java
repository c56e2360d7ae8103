/*
 * Points the shared cancellation-return processing at a Confirmacao element at any depth of the
 * response.
 */
package com.evbenix.nfse.saatri.webservices;

import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;

public class RetornoCancelamentoNFSeSaatriProcessor extends RetornoCancelamentoNFSeProcessor {

	@Override
    protected String getCampoConfirmacao() {
        return "//Confirmacao";
    }
}
