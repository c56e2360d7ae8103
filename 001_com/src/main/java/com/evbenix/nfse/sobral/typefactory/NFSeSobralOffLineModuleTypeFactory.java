package com.evbenix.nfse.sobral.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Contem a classe responsavel por identificar o tipo de documento.
 *
 */
public class NFSeSobralOffLineModuleTypeFactory extends NFSeModuleTypeFactory {
	/**
	 * <p>Método que retorna a factory para identificar o documento</p>
	 * 
	 * @return DocumentoTypeFactory
	 */
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		// Each call returns a new factory instance, so no instance is shared between callers.
		return new NFSeSobralOffLineTypeFactory();
	}	
}
