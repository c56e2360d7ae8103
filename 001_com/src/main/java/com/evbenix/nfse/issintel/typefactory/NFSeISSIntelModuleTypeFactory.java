/*
 * Supplies the ISS Intel pieces of the NFSe module. Each call to getDocumentoFactory builds a new
 * NFSeISSIntelTypeFactory, while getCancelamentoFactory returns the shared instance from
 * CancelamentoNFSeIssItelTypeFactory.getInstance.
 */
package com.evbenix.nfse.issintel.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.issintel.cancelamento.CancelamentoNFSeIssItelTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeISSIntelModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeISSIntelTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return CancelamentoNFSeIssItelTypeFactory.getInstance();
	}
}
