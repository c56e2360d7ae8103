/*
 * Module factory for Portal Facil NFSe: it supplies a new document factory on every call and the
 * shared cancellation singleton, replacing the parent's choices.
 */
package com.evbenix.nfse.portalfacil.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.portalfacil.cancelamento.CancelamentoNFSePortalFacilTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSePortalFacilModuleTypeFactory extends NFSeModuleTypeFactory {
	
	/**
	 * A new instance is created per call, unlike the cancellation factory.
	 */
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSePortalFacilTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return CancelamentoNFSePortalFacilTypeFactory.getInstance();
	}
}
