/*
 * Supplies the Directa-specific factories for this NFSe module: a fresh NFSeDirectaTypeFactory on
 * every document request, and the shared CancelamentoNFSeDirectaTypeFactory instance for
 * cancellations.
 */
package com.evbenix.nfse.directa.typefactory;

import com.evbenix.nfse.directa.cancelamento.CancelamentoNFSeDirectaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeDirectaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeDirectaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return CancelamentoNFSeDirectaTypeFactory.getInstance();
	}

}
