/*
 * Plugs the NotaControl rules into the NFSe module: the only override hands out a new
 * NFSeNotaControlTypeFactory on each call.
 */
package com.evbenix.nfse.notacontrol.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

public final class NFSeNotaControlModuleTypeFactory extends NFSeModuleTypeFactory {
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
		return new NFSeNotaControlTypeFactory();
	}
}
