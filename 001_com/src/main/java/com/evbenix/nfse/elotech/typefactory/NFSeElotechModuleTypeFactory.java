/*
 * Returns this module's document and cancellation type factories to the NFSe module, building a
 * new instance on every call instead of sharing one.
 */
package com.evbenix.nfse.elotech.typefactory;

import com.evbenix.nfse.elotech.cancelamento.CancelamentoNFSeElotechTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeElotechModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeElotechTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeElotechTypeFactory();
	}

}
