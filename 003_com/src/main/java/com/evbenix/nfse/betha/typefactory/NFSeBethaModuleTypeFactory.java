/*
 * Supplies the document and cancellation type factories for this NFSe module, building a new
 * NFSeBethaTypeFactory or CancelamentoNFSeBethaTypeFactory on each call instead of reusing a
 * shared instance.
 */
package com.evbenix.nfse.betha.typefactory;

import com.evbenix.nfse.betha.cancelamento.CancelamentoNFSeBethaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeBethaModuleTypeFactory
	extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeBethaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {

		return new CancelamentoNFSeBethaTypeFactory();
	}
}
