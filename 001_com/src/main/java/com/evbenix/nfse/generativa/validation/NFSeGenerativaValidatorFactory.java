/*
 * Supplies the Generativa-specific communication-settings validator in place of the one the
 * inherited NFSe validator factory would return, while keeping every other validator from the
 * parent factory.
 */
package com.evbenix.nfse.generativa.validation;

import com.evbenix.nfse.generativa.validation.emitente.NFSeGenerativaEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeGenerativaValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeGenerativaEmitenteConfiguracaoComunicacaoValidator();
	}
}
