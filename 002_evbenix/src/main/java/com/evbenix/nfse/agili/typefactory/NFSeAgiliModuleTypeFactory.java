/*
 * Supplies the module's two factories: a new document factory on every call, and the shared
 * cancellation object from getInstance.
 */
package com.evbenix.nfse.agili.typefactory;

import com.evbenix.nfse.agili.cancelamento.CancelamentoNFSeAgiliTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Wires the Agili document and cancellation factories into the module (the MODULE_TYPE_FACTORY of
 * the Agili municipalities).
 */
public class NFSeAgiliModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// No caching here, so two calls give two distinct factory objects.
		return new NFSeAgiliTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// Every caller receives the same cancellation instance.
		return CancelamentoNFSeAgiliTypeFactory.getInstance();
	}
}
