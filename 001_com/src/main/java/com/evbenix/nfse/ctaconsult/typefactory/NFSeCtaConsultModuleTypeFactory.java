/*
 * Supplies the ctaconsult variants of the NFSe module's factories, one for document types and one
 * for cancellation types. Each call builds a new factory instance, so callers never share one
 * through this class.
 */
package com.evbenix.nfse.ctaconsult.typefactory;

import com.evbenix.nfse.ctaconsult.cancelamento.CancelamentoNFSeCtaConsultTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeCtaConsultModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {		
		return new NFSeCtaConsultTypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<?> getCancelamentoFactory() {
		return new CancelamentoNFSeCtaConsultTypeFactory();
	}

}
