/*
 * Module factory for this provider that hands out the local document type factory and the
 * provider's cancellation factory.
 */
package com.evbenix.nfse.bsitbr.typefactory;

import com.evbenix.nfse.bsitbr.cancelamento.CancelamentoNFSeBsitBrTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeBsitBrModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// A new NFSeBsitBrTypeFactory on every call, while the cancellation factory comes from
		// getInstance.
		return new NFSeBsitBrTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return CancelamentoNFSeBsitBrTypeFactory.getInstance();
	}
}
