/*
 * Supplies the RPS-specific factories: each call returns a new NFSeRPSTypeFactory for documents or
 * a new CancelamentoNFSeRPSTypeFactory for cancellations.
 */
package com.evbenix.nfse.rps.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.rps.cancelamento.CancelamentoNFSeRPSTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeRPSModuleTypeFactory extends NFSeModuleTypeFactory {

    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeRPSTypeFactory();
    }

    @Override
    public CancelamentoTypeFactory getCancelamentoFactory() {
        return new CancelamentoNFSeRPSTypeFactory();
    }
}
