/*
 * Supplies the Abaco factories to the NFS-e module: each call returns a new document type factory
 * or a new cancellation type factory.
 */
package com.evbenix.nfse.abaco.typefactory;

import com.evbenix.nfse.abaco.cancelamento.CancelamentoNFSeAbacoTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeAbacoModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeAbacoTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeAbacoTypeFactory();
	}
}
