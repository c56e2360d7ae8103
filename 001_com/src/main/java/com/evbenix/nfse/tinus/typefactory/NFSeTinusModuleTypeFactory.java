/*
 * Plugs this layout's factories into the NFSe module: documents go through NFSeTinusTypeFactory
 * and cancellations through CancelamentoNFSeTinusTypeFactory, with a new instance on each call
 * instead of the cancellation singleton.
 */
package com.evbenix.nfse.tinus.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.tinus.cancelamento.CancelamentoNFSeTinusTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeTinusModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeTinusTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeTinusTypeFactory();
	}
	
}
