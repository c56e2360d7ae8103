/*
 * Plugs this package's type factory into the module; each getDocumentoFactory call returns a new
 * instance.
 */
package com.evbenix.nfse.siltecnologia.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeSilTecnologiaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSilTecnologiaTypeFactory();
	}

}
