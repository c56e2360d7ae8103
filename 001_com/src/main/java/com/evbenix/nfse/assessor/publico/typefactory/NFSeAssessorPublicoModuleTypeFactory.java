/*
 * Plugs this NFS-e variant into the module. The document hook hands out a new
 * NFSeAssessorPublicoTypeFactory, and the cancellation hook a new
 * CancelamentoNFSeAssessorPublicoTypeFactory, on every call.
 */
package com.evbenix.nfse.assessor.publico.typefactory;

import com.evbenix.nfse.assessor.publico.cancelamento.CancelamentoNFSeAssessorPublicoTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeAssessorPublicoModuleTypeFactory extends NFSeModuleTypeFactory{

	public DocumentoTypeFactory getDocumentoFactory(){
		return new NFSeAssessorPublicoTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeAssessorPublicoTypeFactory();
	}
}
