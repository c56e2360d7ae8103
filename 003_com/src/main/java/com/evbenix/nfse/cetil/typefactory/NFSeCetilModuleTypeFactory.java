/*
 * Supplies the CETIL document and cancellation type factories to the NFSe module. Each getter
 * builds a new factory on every call, so no instance is shared between callers.
 */
package com.evbenix.nfse.cetil.typefactory;

import com.evbenix.nfse.cetil.cancelamento.CancelamentoNFSeCetilTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Fábrica de tipos de entrada para os documentos de NFSe CETIL.
 */
public final class NFSeCetilModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeCetilTypeFactory();
    }

    @Override
    public CancelamentoTypeFactory getCancelamentoFactory() {
        return new CancelamentoNFSeCetilTypeFactory();
    }

}
