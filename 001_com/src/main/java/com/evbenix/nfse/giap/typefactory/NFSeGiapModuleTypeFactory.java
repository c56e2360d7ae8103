/*
 * Plugs the Giap-specific factories into the generic NFSe module: each call builds a fresh
 * NFSeGiapTypeFactory for documents or CancelamentoNFSeGiapTypeFactory for cancellations.
 */
package com.evbenix.nfse.giap.typefactory;

import com.evbenix.nfse.giap.cancelamento.CancelamentoNFSeGiapTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeGiapModuleTypeFactory extends NFSeModuleTypeFactory
{
	@Override
	public DocumentoTypeFactory getDocumentoFactory() 
	{
		return new NFSeGiapTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() 
	{
		return new CancelamentoNFSeGiapTypeFactory();
	}
}
