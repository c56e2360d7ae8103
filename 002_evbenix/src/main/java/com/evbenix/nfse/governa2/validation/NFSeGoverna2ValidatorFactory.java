/*
 * Validator factory that keeps every inherited validator and replaces only the emitter
 * communication-settings validator with the Governa 2 one.
 */
package com.evbenix.nfse.governa2.validation;

import com.evbenix.nfse.governa2.validation.emitente.NFSeGoverna2EmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeGoverna2ValidatorFactory extends NFSeValidatorFactory {
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeGoverna2EmitenteConfiguracaoComunicacaoValidator();
	}
}
