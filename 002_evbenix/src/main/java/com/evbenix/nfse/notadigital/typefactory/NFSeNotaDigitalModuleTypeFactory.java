/*
 * Supplies the NotaDigital document and cancellation type factories to the NFSe module. Each call
 * builds a new factory instead of returning the shared cancellation instance.
 */
package com.evbenix.nfse.notadigital.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeNotaDigitalModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeNotaDigitalTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeNotaDigitalTypeFactory();
	}

}
