package com.evbenix.nfse.offline.typefactory.tinus;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Fabrica de objetos para a conversão de arquivos no modelo TINUS.
 */
public final class NFSeTinusOffLineModuleTypeFactory extends NFSeModuleTypeFactory {

    /**
     * Factory com a definição dos atributos de cada linha do arquivo.
     */
    public DocumentoTypeFactory getDocumentoFactory() {
        // A new factory is built on every call, and nothing is cached or shared between callers.
        return new NFSeTinusOffLineTypeFactory();
    }
    
}
