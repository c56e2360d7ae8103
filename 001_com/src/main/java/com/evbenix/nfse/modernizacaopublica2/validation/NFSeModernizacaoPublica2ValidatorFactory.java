/*
 * Supplies the validator factory for the Modernização Pública 2 NFS-e standard. Its one override
 * hands out the emitter communication-configuration validator, which reports that no digital
 * certificate is used.
 */
package com.evbenix.nfse.modernizacaopublica2.validation;

import com.evbenix.nfse.modernizacaopublica2.validation.emitente.NFSeModernizacaoPublica2EmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeModernizacaoPublica2ValidatorFactory extends NFSeValidatorFactory {

	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		// A new validator is created on every call, and nothing is cached.
		return new NFSeModernizacaoPublica2EmitenteConfiguracaoComunicacaoValidator();
	}

}
