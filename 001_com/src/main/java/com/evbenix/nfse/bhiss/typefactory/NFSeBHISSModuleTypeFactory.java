/*
 * Supplies the BHISS variant's factories, returning a new NFSeBHISSTypeFactory for documents and a
 * new CancelamentoNFSeBHISSTypeFactory for cancellations on each call.
 */
package com.evbenix.nfse.bhiss.typefactory;

import com.evbenix.nfse.bhiss.cancelamento.CancelamentoNFSeBHISSTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeBHISSModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeBHISSTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeBHISSTypeFactory();
	}
	
}
