/*
 * Plugs the Cecam factories into the generic NFS-e module. Documents go to NFSeCecamTypeFactory
 * and cancellations to CancelamentoNFSeCecamTypeFactory, and each call returns a new instance.
 */
package com.evbenix.nfse.cecam.typefactory;

import com.evbenix.nfse.cecam.cancelamento.CancelamentoNFSeCecamTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeCecamModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeCecamTypeFactory();
		
	}
	
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeCecamTypeFactory(); 
	}
}
