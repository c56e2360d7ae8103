/*
 * Plugs the NotaControl communication-settings validator into the generic NFSe validator factory
 * by overriding the one method that supplies it. Everything else is inherited from
 * NFSeValidatorFactory.
 */
package com.evbenix.nfse.notacontrol.validation;

import com.evbenix.nfse.notacontrol.validation.emitente.NFSeNotaControlEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeNotaControlValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeNotaControlEmitenteConfiguracaoComunicacaoValidator();
	}
	
}
