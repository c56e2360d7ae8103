/*
 * Intersol module factory: each call returns a new NFSeIntersolTypeFactory for documents or a new
 * CancelamentoNFSeIntersolTypeFactory for cancellations.
 */
package com.evbenix.nfse.intersol.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.intersol.cancelamento.CancelamentoNFSeIntersolTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeIntersolModuleTypeFactory extends NFSeModuleTypeFactory {

	public NFSeIntersolModuleTypeFactory() {
	}
	
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeIntersolTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeIntersolTypeFactory();
	}

}
