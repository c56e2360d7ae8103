/*
 * Plugs the CPqD document type factory into the NFSe module by returning a new NFSeCPqDTypeFactory
 * on each getDocumentoFactory call.
 */
package com.evbenix.nfse.cpqd.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeCPqDModuleTypeFactory extends NFSeModuleTypeFactory {

    @Override
    public DocumentoTypeFactory getDocumentoFactory() {
        return new NFSeCPqDTypeFactory();
    }

}
