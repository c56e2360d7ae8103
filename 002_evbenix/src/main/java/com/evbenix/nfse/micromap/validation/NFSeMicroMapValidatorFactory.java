/*
 * Validator factory that inherits everything from NFSeValidatorFactory except the emitter
 * communication validator, which becomes NFSeMicroMapEmitenteConfiguracaoComunicacaoValidator.
 */
package com.evbenix.nfse.micromap.validation;

import com.evbenix.nfse.micromap.validation.emitente.NFSeMicroMapEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeMicroMapValidatorFactory extends NFSeValidatorFactory {
	
	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeMicroMapEmitenteConfiguracaoComunicacaoValidator();
	}

}
