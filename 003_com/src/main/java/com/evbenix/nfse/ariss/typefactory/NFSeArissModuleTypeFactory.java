/*
 * Supplies the ARISS document type factory to the NFSe module, building a new NFSeArissTypeFactory
 * on every call instead of the shared instance.
 */
package com.evbenix.nfse.ariss.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeArissModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeArissTypeFactory();
    }
}
