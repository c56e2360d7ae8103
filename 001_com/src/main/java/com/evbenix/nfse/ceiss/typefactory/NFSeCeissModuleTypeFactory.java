/*
 * Plugs the CEISS document factory into the NFS-e module by returning a new NFSeCeissTypeFactory
 * on each call.
 */
package com.evbenix.nfse.ceiss.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public class NFSeCeissModuleTypeFactory extends NFSeModuleTypeFactory {

	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeCeissTypeFactory();
	}

}
