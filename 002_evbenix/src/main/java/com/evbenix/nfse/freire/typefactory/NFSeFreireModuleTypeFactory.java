/*
 * Overrides just one method of the module base, so a change to this layout's records belongs in
 * the document factory, not in this class.
 */
package com.evbenix.nfse.freire.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Module factory of the Freire layout, the class a municipality's MODULE_TYPE_FACTORY names: each
 * call builds a new NFSeFreireTypeFactory; cancellations are the NFSe ones.
 */
public class NFSeFreireModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeFreireTypeFactory();
	}
}
