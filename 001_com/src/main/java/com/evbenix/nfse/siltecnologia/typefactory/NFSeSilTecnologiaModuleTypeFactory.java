/*
 * Supplies the SilTecnologia document and cancellation type factories to the NFSe module, creating
 * a new instance on each call, so no factory state is shared between callers.
 */
package com.evbenix.nfse.siltecnologia.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeSilTecnologiaModuleTypeFactory extends NFSeModuleTypeFactory {
	
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSilTecnologiaTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<?> getCancelamentoFactory() {
		return new CancelamentoNFSeSilTecnologiaTypeFactory();
	}
	
}
