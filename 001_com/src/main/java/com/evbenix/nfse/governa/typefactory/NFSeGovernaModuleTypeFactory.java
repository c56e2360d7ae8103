/*
 * Hands the Governa-specific factories to the shared NFS-e module machinery and adds no behaviour
 * of its own.
 */
package com.evbenix.nfse.governa.typefactory;

import com.evbenix.nfse.governa.cancelamento.CancelamentoNFSeGovernaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Module factory of the Governa layout, the class a municipality's MODULE_TYPE_FACTORY names: each call
 * builds a new document type factory, while cancellations share one instance.
 */
public class NFSeGovernaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// A fresh instance per call, so state held by one document factory is never seen by
		// another caller.
		return new NFSeGovernaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		// One instance is shared by every caller, so it must not keep state for a single document.
		return CancelamentoNFSeGovernaTypeFactory.getInstance();
	}
}
