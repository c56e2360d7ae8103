/*
 * Hands the NFSe module the Equiplano factories, returning a new NFSeEquiplanoTypeFactory for
 * documents and a new CancelamentoNFSeEquiplanoTypeFactory for cancellations on every call.
 */
package com.evbenix.nfse.equiplano.typefactory;

import com.evbenix.nfse.equiplano.cancelamento.CancelamentoNFSeEquiplanoTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * The Class NFSeEquiplanoModuleTypeFactory.
 */
public final class NFSeEquiplanoModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeEquiplanoTypeFactory();
    }

    @Override
    public CancelamentoTypeFactory getCancelamentoFactory() {
        return new CancelamentoNFSeEquiplanoTypeFactory();
    }
}
