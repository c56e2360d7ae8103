/*
 * Hands the El-specific factories to the shared NFS-e module machinery and adds no behaviour of
 * its own.
 */
package com.evbenix.nfse.el.typefactory;

import com.evbenix.nfse.el.cancelamento.CancelamentoNFSeElTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Module factory of the El layout, the class a municipality's MODULE_TYPE_FACTORY names: each call
 * builds a new document type factory, while cancellations share one instance.
 */
public class NFSeElModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// A fresh instance per call, so state held by one document factory is never seen by
		// another caller.
		return new NFSeElTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		// One instance is shared by every caller, so it must not keep state for a single document.
		return CancelamentoNFSeElTypeFactory.getInstance();
	}
}
