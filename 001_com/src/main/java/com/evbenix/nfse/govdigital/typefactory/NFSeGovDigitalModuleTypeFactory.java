/*
 * Plugs this provider's RPS type factory into the NFSe module and reuses the ABRASF 2.01
 * cancellation factory.
 */
package com.evbenix.nfse.govdigital.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeGovDigitalModuleTypeFactory extends
		NFSeModuleTypeFactory {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// Returns a new factory on each call; its type map is static, so all instances share it.
		return new NFSeGovDigitalTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return (CancelamentoTypeFactory) CancelamentoNFSeAbrasf201TypeFactory.getInstance();
	}

}
