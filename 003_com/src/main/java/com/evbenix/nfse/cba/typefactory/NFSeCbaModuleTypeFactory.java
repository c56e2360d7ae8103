package com.evbenix.nfse.cba.typefactory;

import com.evbenix.nfse.cba.typefactory.documento.NFSeCbaTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Tipo usado para instanciar os módulos que irão fazer os parsers dos dados e
 * da geração dos elementos do arquivo XML.
 * 
 */
public class NFSeCbaModuleTypeFactory extends NFSeModuleTypeFactory {
	/**
	 * Each call creates a new factory, but all of them share one static type map.
	 */
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeCbaTypeFactory();
	}
}
