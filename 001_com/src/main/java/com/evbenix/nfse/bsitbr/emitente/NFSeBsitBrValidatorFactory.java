/*
 * Factory subclass whose getEmitenteValidadorConfiguracaoComunicao hands out a new
 * NFSeBsitBrEmitenteConfiguracaoComunicacaoValidator on each call.
 */
package com.evbenix.nfse.bsitbr.emitente;

import com.evbenix.nfse.bsitbr.emitente.validation.NFSeBsitBrEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeBsitBrValidatorFactory extends NFSeValidatorFactory {

	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeBsitBrEmitenteConfiguracaoComunicacaoValidator();
	}
}
