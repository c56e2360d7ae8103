/*
 * Chooses the type factories of one layout. Every document request gets a new type factory
 * instance. Cancellation requests share the singleton held by the cancellation factory class.
 */
package com.evbenix.nfse.mgm.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.mgm.cancelamento.CancelamentoNFSeMGMTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Module factory of the MGM (FGMaiss) layout, the class a municipality's MODULE_TYPE_FACTORY names:
 * documents go to the MGM type factory, cancellations to the MGM cancellation factory.
 */
public class NFSeMGMModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		// A new factory on each call, so no parsing state is shared between documents.
		return new NFSeMGMTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// Unchecked cast: getInstance's declared type is not generic in NFSe, and the cast adapts
		// it to the overridden signature.
		return (CancelamentoTypeFactory<NFSe>) CancelamentoNFSeMGMTypeFactory.getInstance();
	}
}
