/*
 * Module factory that returns a new NFSeISSIntelTypeFactory on every getDocumentoFactory call.
 */
package com.evbenix.nfse.issintel.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeISSIntelModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeISSIntelTypeFactory();
	}

}
