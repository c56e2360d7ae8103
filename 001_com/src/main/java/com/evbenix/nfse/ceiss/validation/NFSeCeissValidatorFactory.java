/*
 * Supplies the Ceiss-specific communication-settings validator to the generic validator factory,
 * so emitters on this integration are checked against its answers.
 */
package com.evbenix.nfse.ceiss.validation;

import com.evbenix.nfse.ceiss.validation.emitente.NFSeCeissEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeCeissValidatorFactory extends NFSeValidatorFactory {

	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeCeissEmitenteConfiguracaoComunicacaoValidator();
	}

}
