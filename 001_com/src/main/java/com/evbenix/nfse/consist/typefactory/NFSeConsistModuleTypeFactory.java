/*
 * Supplies this module's factories: document types come from NFSeConsistTypeFactory and
 * cancellation types from CancelamentoNFSeConsistTypeFactory, with a new instance built on every
 * call.
 */
package com.evbenix.nfse.consist.typefactory;

import com.evbenix.nfse.consist.cancelamento.CancelamentoNFSeConsistTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeConsistModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeConsistTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeConsistTypeFactory();
	}
	
}
