/*
 * Offline NFSe module factory that returns a new NFSeOffLineTypeFactory on each document-factory
 * request.
 */
package com.evbenix.nfse.offline.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeOffLineModuleTypeFactory extends NFSeModuleTypeFactory {

    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeOffLineTypeFactory();
    }
}
