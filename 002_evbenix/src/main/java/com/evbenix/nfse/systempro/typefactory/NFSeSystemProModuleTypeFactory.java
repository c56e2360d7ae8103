/*
 * Supplies this module's text-input factories: a new NFSeSystemProTypeFactory for each document
 * request, and the shared ABRASF 2.01 cancellation factory instance, raw-cast to the NFSe-typed
 * interface.
 */
package com.evbenix.nfse.systempro.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSystemProModuleTypeFactory extends NFSeModuleTypeFactory {
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSystemProTypeFactory();
	}
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return (CancelamentoTypeFactory) CancelamentoNFSeAbrasf201TypeFactory.getInstance();
	}
}
