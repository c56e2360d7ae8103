/*
 * Supplies the Cecam communication-settings validator through the generic NFSe validator factory.
 */
package com.evbenix.nfse.cecam.validation;

import com.evbenix.nfse.cecam.validation.emitente.NFSeCecamEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Classe de Criação de Validadores genéricos de configurações.
 */
public class NFSeCecamValidatorFactory extends NFSeValidatorFactory {

	/**
	 * Each call returns a new validator instance; nothing is cached.
	 */
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeCecamEmitenteConfiguracaoComunicacaoValidator();
	}

}
