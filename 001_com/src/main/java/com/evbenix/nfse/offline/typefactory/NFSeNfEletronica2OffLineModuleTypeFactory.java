package com.evbenix.nfse.offline.typefactory;

import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeNfEletronica2OffLineModuleTypeFactory extends NFSeOffLineModuleTypeFactory {


    /**
     * Método que retorna o typefactory do documento NF-Eletronica 2
     *
     * @return typefactory do documento NF-Eletronica 2
     */
    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        // A new factory is built on every call, so no instance is shared between callers.
        return new NFSeNfEletronica2OffLineTypeFactory();
    }

}
