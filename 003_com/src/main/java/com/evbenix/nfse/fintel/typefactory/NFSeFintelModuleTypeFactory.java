/*
 * Selects the Fintel variants for the NFSe module: document records resolve through
 * NFSeFintelTypeFactory and cancellations through CancelamentoNFSeFintelTypeFactory. Each call
 * creates a new factory instance.
 */
package com.evbenix.nfse.fintel.typefactory;

import com.evbenix.nfse.fintel.cancelamento.CancelamentoNFSeFintelTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeFintelModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeFintelTypeFactory();
    }

    @Override
    public CancelamentoTypeFactory getCancelamentoFactory() {
        return new CancelamentoNFSeFintelTypeFactory();
    }

}
