/*
 * Supplies the two factories for this layout module: the 201 document factory and the ABRASF 2.02
 * cancellation factory.
 */
package com.evbenix.nfse._4rsistemas201.typefactory;

import com.evbenix.nfse.abrasf202.typefactory.CancelamentoNFSeAbrasf202TypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Pairs the 201 layout's document factory with the ABRASF 2 cancellation factory.
 */
public class NFSe4RSistemas201ModuleTypeFactory extends NFSeModuleTypeFactory{

    @Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// Each call builds a new factory instance.
		return new NFSe4RSistemas201TypeFactory();
    }
    
    @Override
    public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
    	// The raw cast makes the ABRASF factory fit the generic CancelamentoTypeFactory<NFSe>
    	// return type without a compile-time type check.
    	return (CancelamentoTypeFactory) new CancelamentoNFSeAbrasf202TypeFactory();
    }
}
