/*
 * Supplies the Infinity-specific document and cancellation type factories to
 * NFSeModuleTypeFactory, creating a new factory object on each call.
 */
package com.evbenix.nfse.infinity.typefactory;

import com.evbenix.nfse.infinity.cancelamento.CancelamentoNFSeInfinityTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeInfinityModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// Creates a new instance instead of using getInstance(), but all instances read the same
		// static map.
		return new NFSeInfinityTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeInfinityTypeFactory();

	}
}
