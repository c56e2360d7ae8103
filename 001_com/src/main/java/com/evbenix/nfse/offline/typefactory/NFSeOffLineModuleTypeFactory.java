/*
 * Module factory for offline NFSe input, returning the offline document factory and the offline
 * cancellation factory in place of the inherited ones.
 */
package com.evbenix.nfse.offline.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.offline.typefactory.cancelamento.CancelamentoNFSeOffLineTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeOffLineModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// A new document factory is created on each call, while cancellation uses the shared
		// getInstance value.
		return new NFSeOffLineTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return CancelamentoNFSeOffLineTypeFactory.getInstance();
	}

}
