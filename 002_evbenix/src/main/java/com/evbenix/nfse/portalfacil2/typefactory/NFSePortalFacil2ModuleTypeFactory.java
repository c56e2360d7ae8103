/*
 * Supplies the Portal Facil 2 pieces to the generic NFS-e module: each request for a document
 * factory builds a new NFSePortalFacil2TypeFactory, and cancellation goes through
 * CancelamentoNFSePortalFacil2TypeFactory.getInstance().
 */
package com.evbenix.nfse.portalfacil2.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.portalfacil2.cancelamento.CancelamentoNFSePortalFacil2TypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSePortalFacil2ModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSePortalFacil2TypeFactory();
	}

	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return CancelamentoNFSePortalFacil2TypeFactory.getInstance();
	}
}
