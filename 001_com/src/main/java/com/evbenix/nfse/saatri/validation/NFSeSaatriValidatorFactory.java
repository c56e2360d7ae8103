/*
 * Supplies the Saatri communication-configuration validator, created anew on each call; the rest
 * of validation comes from NFSeValidatorFactory.
 */
package com.evbenix.nfse.saatri.validation;

import com.evbenix.nfse.saatri.validation.emitente.NFSeSaatriEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSaatriValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeSaatriEmitenteConfiguracaoComunicacaoValidator();
	}
}
