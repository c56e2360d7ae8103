/*
 * Plugs the SIGISS module into the NFSe framework by handing out this package's document type
 * factory and the shared SIGISS cancellation factory, each as a new instance per call.
 */
package com.evbenix.nfse.sigiss.marilia.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.cancelamento.CancelamentoNFSeSigissTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSigissModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSigissTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return (CancelamentoTypeFactory) new CancelamentoNFSeSigissTypeFactory();
	}
}
