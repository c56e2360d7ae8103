/*
 * Supplies the Lencois Paulista communication-settings validator in place of the inherited one,
 * while every other validator comes unchanged from NFSeValidatorFactory.
 */
package com.evbenix.nfse.lencoispaulista.validation;

import com.evbenix.nfse.lencoispaulista.validation.emitente.NFSeLencoisPaulistaEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeLencoisPaulistaValidatorFactory extends NFSeValidatorFactory {
	
	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeLencoisPaulistaEmitenteConfiguracaoComunicacaoValidator();
	}
	
}
