/*
 * Supplies the document and cancellation type factories for this NFS-e layout. Each getter call
 * returns a new NFSeThemaTypeFactory or CancelamentoNFSeThemaTypeFactory instance.
 */
package com.evbenix.nfse.thema.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.thema.cancelamento.CancelamentoNFSeThemaTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeThemaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeThemaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeThemaTypeFactory();
	}


}
