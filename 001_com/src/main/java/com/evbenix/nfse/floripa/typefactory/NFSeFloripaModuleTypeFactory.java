/*
 * Builds the Florianópolis type factory whenever this module is asked for its document factory.
 */
package com.evbenix.nfse.floripa.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeFloripaModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
	return new NFSeFloripaTypeFactory();
    }

}
