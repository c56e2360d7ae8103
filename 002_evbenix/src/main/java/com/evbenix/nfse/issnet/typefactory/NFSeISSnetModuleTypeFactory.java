/*
 * Supplies the ISSnet versions of the module's factories. Each call builds a new
 * NFSeISSnetTypeFactory for documents or a new CancelamentoNFSeISSnetTypeFactory for
 * cancellations, and no state is kept between calls.
 */
package com.evbenix.nfse.issnet.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.issnet.cancelamento.CancelamentoNFSeISSnetTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeISSnetModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeISSnetTypeFactory();
	}
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeISSnetTypeFactory();
	}

}
