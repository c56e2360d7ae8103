/*
 * Supplies the Edza variants of the document type factory and the cancellation type factory. Each
 * call builds a new factory instance.
 */
package com.evbenix.nfse.edza.typefactory;

import com.evbenix.nfse.edza.cancelamento.CancelamentoNFSeEdzaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Factory da Integracao NFS-e Edza
 *
 */
public final class NFSeEdzaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeEdzaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeEdzaTypeFactory();
	}
}
