/*
 * Supplies the Genfe factories to the NFSe text-input module: a new NFSeGenfeTypeFactory on each
 * call for documents, and the shared CancelamentoNFSeGenfeTypeFactory instance for cancellations.
 */
package com.evbenix.nfse.genfe.typefactory;

import com.evbenix.nfse.genfe.cancelamento.CancelamentoNFSeGenfeTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeGenfeModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeGenfeTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return CancelamentoNFSeGenfeTypeFactory.getInstance();
	}
	
}
