/*
 * Supplies the SIGISS module's factories: each call builds a new NFSeSigissTypeFactory or
 * CancelamentoNFSeSigissTypeFactory, so callers share no factory state.
 */
package com.evbenix.nfse.sigiss.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.cancelamento.CancelamentoNFSeSigissTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeSigissModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSigissTypeFactory();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.NFSeModuleTypeFactory#getCancelamentoFactory()
	 */
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// Cancellation documents get their own SIGISS factory, typed to NFSe.
		return new CancelamentoNFSeSigissTypeFactory();
	}

}
