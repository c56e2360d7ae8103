/*
 * Hooks the Goiania type factory into the NFSe module, handing out a new NFSeGoianiaTypeFactory on
 * every call.
 */
package com.evbenix.nfse.goiania.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeGoianiaModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeGoianiaTypeFactory();
	}
}
