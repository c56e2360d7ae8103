/*
 * Picks the Saatri variants of the NFSe input factories: a new NFSeSaatriTypeFactory for document
 * content, and the shared ABRASF 2.01 factory for cancellations.
 */
package com.evbenix.nfse.saatri.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSaatriModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeSaatriTypeFactory();
    }

    @Override
    public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
        // Reuses the object from getInstance(), cast to the generic cancellation type.
        return (CancelamentoTypeFactory) CancelamentoNFSeAbrasf201TypeFactory.getInstance();
    }
}
