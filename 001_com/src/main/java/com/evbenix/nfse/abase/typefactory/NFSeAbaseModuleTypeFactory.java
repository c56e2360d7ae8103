/*
 * Hands out fresh instances of the document and cancellation type factories for this NFSe variant;
 * each getter call builds a new object, so callers never share factory state.
 */
package com.evbenix.nfse.abase.typefactory;

import com.evbenix.nfse.abase.cancelamento.CancelamentoNFSeAbaseTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeAbaseModuleTypeFactory extends NFSeModuleTypeFactory {
	
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeAbaseTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeAbaseTypeFactory();
	}
}
