/*
 * Supplies the E-Governe parts of the NFSe module, a new NFSeEGoverneTypeFactory for documents and
 * a new CancelamentoNFSeEGoverneTypeFactory for cancellations on every call.
 */
package com.evbenix.nfse.egoverne.typefactory;

import com.evbenix.nfse.egoverne.cancelamento.CancelamentoNFSeEGoverneTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeEGoverneModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeEGoverneTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeEGoverneTypeFactory();
	}
}
