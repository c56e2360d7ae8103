/*
 * Supplies the Ginfes factories for NFS-e documents and for cancellation.
 */
package com.evbenix.nfse.ginfes.typefactory;

import com.evbenix.nfse.ginfes.cancelamento.CancelamentoNFSeGinfesTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeGinfesModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		// Each call makes a new instance, but its type map is static, so all instances share the
		// same entries.
		return new NFSeGinfesTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return CancelamentoNFSeGinfesTypeFactory.getInstance();
	}
}
