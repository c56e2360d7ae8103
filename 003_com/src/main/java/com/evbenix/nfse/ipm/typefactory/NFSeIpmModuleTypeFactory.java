/*
 * Gives the IPM module its own document and cancellation type factories, creating a new instance
 * on every call.
 */
package com.evbenix.nfse.ipm.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.ipm.input.text.nfse.NFSeIpmTypeFactory;
import com.evbenix.nfse.ipm.input.text.nfse.cancelamento.CancelamentoNFSeIPMTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeIpmModuleTypeFactory extends NFSeModuleTypeFactory{

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeIpmTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeIPMTypeFactory();
	}
}
