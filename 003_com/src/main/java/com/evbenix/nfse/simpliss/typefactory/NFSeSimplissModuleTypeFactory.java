/*
 * Supplies the Simpliss document type factory and the Simpliss cancellation factory to the generic
 * NFSe module.
 */
package com.evbenix.nfse.simpliss.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.simpliss.cancelamento.CancelamentoNFSeSimplissTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeSimplissModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// A new factory is created on every call, but its lookup map is static, so all instances
		// share it.
		return new NFSeSimplissTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		// Cancellation uses the shared instance from getInstance.
		return CancelamentoNFSeSimplissTypeFactory.getInstance();
	}

}
