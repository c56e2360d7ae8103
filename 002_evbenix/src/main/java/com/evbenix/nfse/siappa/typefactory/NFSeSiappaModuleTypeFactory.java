/*
 * Supplies the Siappa parsers to the NFSe module: a new NFSeSiappaTypeFactory on each call for
 * documents, and the shared cancelamento singleton.
 */
package com.evbenix.nfse.siappa.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siappa.cancelamento.CancelamentoNFSeSiappaTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSiappaModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSiappaTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// The raw cast lets the singleton fit the NFSe-typed return.
		return (CancelamentoTypeFactory) CancelamentoNFSeSiappaTypeFactory.getInstance();
	}

}
