/*
 * Module factory for this variant: each call builds a new document type factory or a new
 * cancellation type factory instead of handing out NFSeRJTypeFactory.getInstance().
 */
package com.evbenix.nfse.rj.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.rj.typefactory.cancelamento.CancelamentoNFSeRJTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NfseRJModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
    	return new NFSeRJTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeRJTypeFactory();
	}

}
