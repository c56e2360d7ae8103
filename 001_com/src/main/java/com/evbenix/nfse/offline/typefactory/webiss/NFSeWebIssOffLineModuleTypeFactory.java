/*
 * Supplies the WebISS offline NFSe handling by returning a new NFSeWebIssOffLineTypeFactory each
 * time a document factory is requested.
 */
package com.evbenix.nfse.offline.typefactory.webiss;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeWebIssOffLineModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeWebIssOffLineTypeFactory();
	}
	
}
