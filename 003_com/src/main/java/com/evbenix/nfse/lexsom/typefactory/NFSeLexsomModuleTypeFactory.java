/*
 * Entry point of the Lexsom module that supplies its own factories: each call builds a new
 * NFSeLexsomTypeFactory for invoice records and a new CancelamentoNFSeLexsomTypeFactory for
 * cancellation records.
 */
package com.evbenix.nfse.lexsom.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.lexsom.cancelamento.CancelamentoNFSeLexsomTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeLexsomModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeLexsomTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeLexsomTypeFactory();
	}

}
