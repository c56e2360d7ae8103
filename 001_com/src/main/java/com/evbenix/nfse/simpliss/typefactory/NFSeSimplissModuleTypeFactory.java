/*
 * Plugs the Simpliss variants into the NFS-e module: each getDocumentoFactory call returns a new
 * NFSeSimplissTypeFactory, while cancellation uses the shared
 * CancelamentoNFSeSimplissTypeFactory.getInstance().
 */
package com.evbenix.nfse.simpliss.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.simpliss.cancelamento.CancelamentoNFSeSimplissTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeSimplissModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSimplissTypeFactory();
	}
	
	@Override 
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return CancelamentoNFSeSimplissTypeFactory.getInstance();
	}

}
