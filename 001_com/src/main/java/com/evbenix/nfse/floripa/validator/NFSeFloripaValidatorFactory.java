/*
 * Overrides the inherited NFS-e validator factory so it supplies this module's own
 * communication-configuration validator; every other validator comes from the parent.
 */
package com.evbenix.nfse.floripa.validator;

import com.evbenix.nfse.floripa.validator.emitente.NFseFloripaEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeFloripaValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		// Builds a new instance on every call; nothing is cached.
		return new NFseFloripaEmitenteConfiguracaoComunicacaoValidator();
	}
}
