/*
 * Supplies the SP implementations to the NFS-e module: every call returns a new NFSeSPTypeFactory
 * for documents or a new CancelamentoNFSeSPTypeFactory for cancellations, with no state kept
 * between calls.
 */
package com.evbenix.nfse.sp.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.sp.typefactory.cancelamento.CancelamentoNFSeSPTypeFactory;
import com.evbenix.nfse.sp.typefactory.documento.NFSeSPTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeSPModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSPTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory getCancelamentoFactory() {
		return new CancelamentoNFSeSPTypeFactory();
	}

}
