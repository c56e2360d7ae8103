/*
 * Module factory that differs from its parent only in the document factory it returns.
 */
package com.evbenix.nfse.cetil2.typefactory;

import com.evbenix.nfse.abrasf202.typefactory.NFSeAbrasf202ModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeCetil2ModuleTypeFactory extends NFSeAbrasf202ModuleTypeFactory {

	/**
	 * Returns a new Cetil2 instance on every call, with nothing cached.
	 */
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeCetil2TypeFactory();
	}
}
