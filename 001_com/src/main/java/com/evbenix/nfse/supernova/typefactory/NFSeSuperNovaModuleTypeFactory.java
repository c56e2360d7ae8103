/*
 * Supplies the document and cancellation type factories for this layout, creating a new instance
 * on each call; cancellation reuses the factory from the Abrasf 2.02 package.
 */
package com.evbenix.nfse.supernova.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.abrasf202.typefactory.CancelamentoNFSeAbrasf202TypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSuperNovaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSuperNovaTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeAbrasf202TypeFactory();
	}

}
