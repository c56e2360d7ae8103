/*
 * Supplies the Fiorilli-specific type factories to the NFS-e module. Each call creates a new
 * NFSeFiorilliTypeFactory for documents or a new CancelamentoNFSeFiorilliTypeFactory for
 * cancellations.
 */
package com.evbenix.nfse.fiorilli.typefactoy;

import com.evbenix.nfse.fiorilli.cancelamento.CancelamentoNFSeFiorilliTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeFiorilliModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeFiorilliTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeFiorilliTypeFactory();
	}
}
