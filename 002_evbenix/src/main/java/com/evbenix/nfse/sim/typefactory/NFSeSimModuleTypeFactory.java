/*
 * Returns a new document type factory on each call and the shared cancellation factory instance.
 */
package com.evbenix.nfse.sim.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sim.cancelamento.CancelamentoNFSeSimTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * SIM module wiring: the SIM document and cancellation type factories.
 */
public class NFSeSimModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSimTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// A raw-type cast adapts the shared instance to the NFSe-typed return, without a
		// compile-time type check.
		return (CancelamentoTypeFactory) CancelamentoNFSeSimTypeFactory.getInstance();
	}
}
