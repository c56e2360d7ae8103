/*
 * Supplies this layout's document and cancellation type factories, creating a new instance on each
 * call.
 */
package com.evbenix.nfse.betha.typefactory;

import com.evbenix.nfse.betha.cancelamento.CancelamentoNFSeBethaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeBethaModuleTypeFactory extends NFSeModuleTypeFactory {

	/**
	 * A new NFSeBethaTypeFactory still reads the one static type map, so all instances resolve the
	 * same codes.
	 */
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeBethaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeBethaTypeFactory();
	}
}
