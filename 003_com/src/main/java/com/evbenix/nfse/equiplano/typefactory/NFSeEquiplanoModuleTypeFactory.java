/*
 * Supplies the Equiplano versions of the generic NFSe module's factories, creating a new document
 * type factory and a new cancellation type factory on every call.
 */
package com.evbenix.nfse.equiplano.typefactory;

import com.evbenix.nfse.equiplano.cancelamento.CancelamentoNFSeEquiplanoTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeEquiplanoModuleTypeFactory extends NFSeModuleTypeFactory {
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeEquiplanoTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeEquiplanoTypeFactory();
	}
}
