/*
 * Supplies the Lexsom NFS-e type factories, one for document records and one for cancellation
 * records; each getter returns a new instance on every call.
 */
package com.evbenix.nfse.lexsom.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.lexsom.cancelamento.CancelamentoNFSeLexsomTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeLexsomModuleTypeFactory extends NFSeModuleTypeFactory
{

	public DocumentoTypeFactory getDocumentoFactory()
	{
		return new NFSeLexsomTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory()
	{
		return new CancelamentoNFSeLexsomTypeFactory();
	}
}
