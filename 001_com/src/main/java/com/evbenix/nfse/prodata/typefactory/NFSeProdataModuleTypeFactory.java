/*
 * Plugs the Prodata variants into the NFS-e module: the document factory returns a new
 * NFSeProdataTypeFactory and the cancellation factory a new CancelamentoNFSeProdataTypeFactory, so
 * each call builds a fresh instance.
 */
package com.evbenix.nfse.prodata.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.prodata.cancelamento.CancelamentoNFSeProdataTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeProdataModuleTypeFactory extends NFSeModuleTypeFactory
{

	public DocumentoTypeFactory getDocumentoFactory()
	{
		return new NFSeProdataTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory()
	{
		return new CancelamentoNFSeProdataTypeFactory();
	}

}
