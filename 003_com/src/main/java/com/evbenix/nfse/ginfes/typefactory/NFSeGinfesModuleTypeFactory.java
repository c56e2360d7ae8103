/*
 * Supplies the GINFES factories to the generic NFS-e module: record types come from
 * NFSeGinfesTypeFactory, and cancellation uses the shared CancelamentoNFSeGinfesTypeFactory
 * instance.
 */
package com.evbenix.nfse.ginfes.typefactory;

import com.evbenix.nfse.ginfes.cancelamento.CancelamentoNFSeGinfesTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeGinfesModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        // Builds a new factory on each call, though every one of them shares the same static type
        // map.
        return new NFSeGinfesTypeFactory();
    }

    public CancelamentoTypeFactory getCancelamentoFactory() {
        return CancelamentoNFSeGinfesTypeFactory.getInstance();
    }
}
