/*
 * Gives the NFSe module the Elotech document type factory, creating a new instance on every call.
 */
package com.evbenix.nfse.offline.elotech.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeElotechModuleTypeFactory extends NFSeModuleTypeFactory{
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeElotechTypeFactory();
	}
}
