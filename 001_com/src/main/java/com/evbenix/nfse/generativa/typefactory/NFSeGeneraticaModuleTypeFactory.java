/*
 * Plugs the Generativa variants into the NFS-e module: each call returns a new
 * NFSeGenerativaTypeFactory for documents or a new CancelamentoNFSeGenerativaTypeFactory for
 * cancellation, and the rest of the inherited module behavior stays in place.
 */
package com.evbenix.nfse.generativa.typefactory;

import com.evbenix.nfse.generativa.cancelamento.CancelamentoNFSeGenerativaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeGeneraticaModuleTypeFactory extends NFSeModuleTypeFactory {

    public DocumentoTypeFactory getDocumentoFactory(){
        return new NFSeGenerativaTypeFactory();
    }
    
    @Override
    public CancelamentoTypeFactory<NFSe> getCancelamentoFactory(){
        return new CancelamentoNFSeGenerativaTypeFactory();
    }    
    
}
