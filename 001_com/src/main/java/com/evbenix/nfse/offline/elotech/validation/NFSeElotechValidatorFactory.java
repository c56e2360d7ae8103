/*
 * Supplies the Elotech NFSe validator factory, overriding only the communication-settings
 * validator so that issuers are checked against Elotech's fixed rules.
 */
package com.evbenix.nfse.offline.elotech.validation;

import com.evbenix.nfse.offline.elotech.validation.emitente.NFSeElotechEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Factory para a instancia dos validators referentes a implementação: 
 * NFSeElotech.
 */
public class NFSeElotechValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		// A new validator is created on each call; the class has no fields, so instances are
		// interchangeable.
		return new NFSeElotechEmitenteConfiguracaoComunicacaoValidator();
	}
}
