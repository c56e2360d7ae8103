/*
 * Module-level factory that supplies the São Luís document and cancellation type factories,
 * creating a new instance on every call.
 */
package com.evbenix.nfse.saoluis.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.saoluis.typefactory.cancelamento.CancelamentoNFSeSaoLuisTypeFactory;
import com.evbenix.nfse.saoluis.typefactory.documento.NFSeSaoLuisTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSaoLuisModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSaoLuisTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		
		return new CancelamentoNFSeSaoLuisTypeFactory();
	}

}
