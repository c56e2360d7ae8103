/*
 * Plugs this variant into the NFS-e text-input pipeline. Documents are parsed by a new
 * NFSeEReceitaTypeFactory on each call, while cancellations reuse the shared ABRASF 2.01
 * cancellation factory instance.
 */
package com.evbenix.nfse.ereceita.input.text;

import com.evbenix.nfse.ereceita.input.text.nfse.NFSeEReceitaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeEReceitaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// Each call builds a new factory, but that factory's type table is static and is filled
		// only by the first construction.
		return new NFSeEReceitaTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<?> getCancelamentoFactory() {
		return CancelamentoNFSeAbrasf201TypeFactory.getInstance();
	}

}
