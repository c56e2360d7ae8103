/*
 * Extends the NFSe validator factory so that the communication-configuration check for an emitter
 * uses the SimplesTec validator, while every other validator is inherited unchanged from the
 * parent factory.
 */
package com.evbenix.nfse.simplestec.validation;

import com.evbenix.nfse.simplestec.validation.emitente.NFSeSimplesTecEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSimplesTecValidatorFactory extends NFSeValidatorFactory{

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		
		return new NFSeSimplesTecEmitenteConfiguracaoComunicacaoValidator();
	}
	

}
