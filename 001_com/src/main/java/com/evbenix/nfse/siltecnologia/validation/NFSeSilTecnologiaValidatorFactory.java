/*
 * Gives the NFSe validation a SilTecnologia-specific emitter communication-configuration
 * validator. A new validator is created on each call; the rest of the validation comes from
 * NFSeValidatorFactory.
 */
package com.evbenix.nfse.siltecnologia.validation;

import com.evbenix.nfse.siltecnologia.validation.emitente.NFSeSilTecnologiaEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSilTecnologiaValidatorFactory extends NFSeValidatorFactory {
	
	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.validator.NFSeValidatorFactory#getEmitenteValidadorConfiguracaoComunicao()
	 */
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao(){
		return new NFSeSilTecnologiaEmitenteConfiguracaoComunicacaoValidator();
	}

}
