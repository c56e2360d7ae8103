/*
 * Supplies this module's document and cancellation type factories. Each call to either getter
 * builds a new NFSeUBTypeFactory or CancelamentoNFSeUBTypeFactory, so callers never share a
 * factory instance.
 */
package com.evbenix.nfse.ub.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.ub.typefactory.cancelamento.CancelamentoNFSeUBTypeFactory;
import com.evbenix.nfse.ub.typefactory.documento.NFSeUBTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeUberlandiaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeUBTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeUBTypeFactory();
	}

}
