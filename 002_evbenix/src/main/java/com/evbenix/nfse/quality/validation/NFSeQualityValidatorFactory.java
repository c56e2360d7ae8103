/*
 * Plugs this provider's communication-settings validator into the NFSe validator factory, so
 * getEmitenteValidadorConfiguracaoComunicao returns the fixed answers of
 * NFSeQualityEmitenteConfiguracaoComunicacaoValidator.
 */
package com.evbenix.nfse.quality.validation;

import com.evbenix.nfse.quality.validation.emitente.NFSeQualityEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeQualityValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeQualityEmitenteConfiguracaoComunicacaoValidator();
	}

}
