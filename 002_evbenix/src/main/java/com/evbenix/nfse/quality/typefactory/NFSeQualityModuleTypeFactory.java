/*
 * Module factory that substitutes NFSeQualityTypeFactory as the document type factory and inherits
 * everything else.
 */
package com.evbenix.nfse.quality.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeQualityModuleTypeFactory extends NFSeModuleTypeFactory {
	
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeQualityTypeFactory();
	}
	
}
