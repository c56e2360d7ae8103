/*
 * Extends the NFS-e validator factory for Intersol, overriding only the
 * communication-configuration validator, which is returned as a new Intersol-specific instance on
 * each call.
 */
package com.evbenix.nfse.intersol.validation;

import com.evbenix.nfse.intersol.validation.emitente.NFSeIntersolEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeIntersolValidatorFactory extends NFSeValidatorFactory {

	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeIntersolEmitenteConfiguracaoComunicacaoValidator();
	}
}
