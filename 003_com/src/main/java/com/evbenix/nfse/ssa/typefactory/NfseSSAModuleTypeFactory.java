/*
 * Makes the NFSe module hand out the factory for this variant: each call creates a new
 * NFSeSSATypeFactory, and all of them share its static map.
 */
package com.evbenix.nfse.ssa.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NfseSSAModuleTypeFactory extends NFSeModuleTypeFactory {

	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeSSATypeFactory();
	}

}
