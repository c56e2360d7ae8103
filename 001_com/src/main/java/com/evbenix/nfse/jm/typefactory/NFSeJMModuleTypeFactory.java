package com.evbenix.nfse.jm.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * <code>ModuleTypeFactory</code> responsável pelo controle dos modelos de 
 * documentos presentes do módulo Nota Fiscal de Serviço Eletrônica. 
 */
public class NFSeJMModuleTypeFactory extends NFSeModuleTypeFactory {
	/**
	 * Each call creates a new factory, but all instances share the same static type map.
	 */
	public DocumentoTypeFactory getDocumentoFactory() {		
		return new NFSeJMTypeFactory();
	}
}
