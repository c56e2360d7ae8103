/*
 * Supplies the Publica module's factories, NFSePublicaTypeFactory for documents and
 * CancelamentoNFSePublicaTypeFactory for cancellations, and builds a new instance on every call.
 */
package com.evbenix.nfse.publica.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.publica.cancelamento.CancelamentoNFSePublicaTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSePublicaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSePublicaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSePublicaTypeFactory();
	}

}
