/*
 * Supplies the offline NFS-e module's factories: a new NFSeOffLineTypeFactory on every
 * getDocumentoFactory call, and the one shared CancelamentoNFSeOffLineTypeFactory instance for
 * cancellations.
 */
package com.evbenix.nfse.offline.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.offline.typefactory.cancelamento.CancelamentoNFSeOffLineTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeOffLineModuleTypeFactory extends NFSeModuleTypeFactory{

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// No instance is cached, so two calls return different objects.
		return new NFSeOffLineTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return CancelamentoNFSeOffLineTypeFactory.getInstance();
	}

}
