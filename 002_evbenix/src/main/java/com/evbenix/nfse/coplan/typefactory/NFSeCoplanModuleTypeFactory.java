/*
 * Overrides only the document factory and returns a new one per call; every other factory,
 * cancellation included, comes unchanged from the NFS-e module base class.
 */
package com.evbenix.nfse.coplan.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * The type factories of a Coplan municipality (MODULE_TYPE_FACTORY of its config_nfse.properties):
 * its RPS are read by the Coplan document factory.
 */
public class NFSeCoplanModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeCoplanTypeFactory();
	}
}
