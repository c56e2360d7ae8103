/*
 * Supplies this provider's key-based communication validator in place of the one inherited from
 * the NFSe validator factory, returning a new instance on each call.
 */
package com.evbenix.nfse.tecnosis.validator;

import com.evbenix.nfse.tecnosis.validation.NFSeTecnosisEmitenteConfiguracaoComunicacaoValidador;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeTecnosisValidatorFactory extends NFSeValidatorFactory {
	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeTecnosisEmitenteConfiguracaoComunicacaoValidador();
	}
}
