/*
 * Gives this NFS-e module its factories: a new NFSeNATypeFactory on each call for documents, and
 * the shared ABRASF 2.01 instance for cancellations.
 */
package com.evbenix.nfse.na.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeNAModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeNATypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// The unchecked cast narrows the shared instance to the NFSe-typed interface.
		return (CancelamentoTypeFactory<NFSe>) CancelamentoNFSeAbrasf201TypeFactory.getInstance();
	}

}
