/*
 * Supplies the two factories this module plugs into the shared NFSe module hierarchy: a new
 * NFSeMicroMapTypeFactory for documents and a new CancelamentoNFSeMicroMapTypeFactory for
 * cancellations, created fresh on every call.
 */
package com.evbenix.nfse.micromap.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.micromap.cancelamento.CancelamentoNFSeMicroMapTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeMicroMapModuleTypeFactory extends
		NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeMicroMapTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeMicroMapTypeFactory();
	}

	
}
