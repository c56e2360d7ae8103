/*
 * Supplies this format's parsers: each call returns a new NFSeISSnetTypeFactory for documents or a
 * new CancelamentoNFSeISSnetTypeFactory for cancellations.
 */
package com.evbenix.nfse.issnet.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.issnet.cancelamento.CancelamentoNFSeISSnetTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeISSnetModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeISSnetTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeISSnetTypeFactory();
	}

}
