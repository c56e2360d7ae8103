/*
 * Supplies the E-Governe variant of the NFSe validator factory; it replaces only the
 * communication-settings validator, and all other validators come from the inherited
 * NFSeValidatorFactory.
 */
package com.evbenix.nfse.egoverne.validation;

import com.evbenix.nfse.egoverne.validation.emitente.NFSeEGoverneEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeEGoverneValidatorFactory extends NFSeValidatorFactory {
	
	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeEGoverneEmitenteConfiguracaoComunicacaoValidator();
	}

}
