/*
 * Plugs the Cianorte Sigiss variant into the NFSe module by supplying two factories, one for
 * issuing documents and one for cancelling them. Each call builds a fresh factory instance rather
 * than reusing a shared one.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.cianorte.input.text.cancelamento.NFSeSigissCianorteCancelamentoTypeFactory;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.NFSeSigissCianorteTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeSigissCianorteModuleTypeFactory extends
		NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSigissCianorteTypeFactory();
	}

	 @Override
	 public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		 return new NFSeSigissCianorteCancelamentoTypeFactory();
	}

}
