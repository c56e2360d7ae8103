package com.evbenix.nfse.virtualtecnologia.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.abrasf202.typefactory.CancelamentoNFSeAbrasf202TypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeVirtualTecnologiaModuleTypeFactory extends NFSeModuleTypeFactory {
    
    /**
     * Devolve a factory de documentos do módulo NFSe
     * @return DocumentoTypeFactory
     */
    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        // A new factory is created on every call; nothing is cached.
        return new NFSeVirtualTecnologiaTypeFactory();
    }

    /**
     * Devolve o módulo especializado para controle do cancelamento
     * @return 
     */
    @Override
    public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
        // A new instance is created per call. It returns the VirtualTecnologia-specific
        // cancellation handling for NFSe.
        return new CancelamentoNFSeAbrasf202TypeFactory();
    }
    
}
