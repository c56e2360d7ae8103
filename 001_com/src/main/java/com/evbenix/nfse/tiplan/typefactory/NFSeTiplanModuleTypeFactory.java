/*
 * Plugs the Tiplan variants into the generic NFS-e module factory: each call returns a new Tiplan
 * document type factory or a new Tiplan cancellation type factory.
 */
package com.evbenix.nfse.tiplan.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.tiplan.typefactory.cancelamento.CancelamentoNFSeTiplanTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeTiplanModuleTypeFactory extends NFSeModuleTypeFactory
{

	public DocumentoTypeFactory getDocumentoFactory()
	{
		return new NFSeTiplanTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory()
	{
		return new CancelamentoNFSeTiplanTypeFactory();
	}

}
