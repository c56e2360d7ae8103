/*
 * Groups the ABRASF 2.02 RPS and cancellation factories into one module, and each getter builds a
 * fresh factory on every call.
 */
package com.evbenix.nfse.abrasf202.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeAbrasf202ModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeAbrasf202TypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeAbrasf202TypeFactory();
	}

}
