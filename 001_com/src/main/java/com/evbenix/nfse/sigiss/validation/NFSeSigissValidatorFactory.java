/*
 * Plugs the SigISS emitente communication validator into the generic NFSe validator factory, so
 * SigISS emitentes are validated with that class's settings.
 */
package com.evbenix.nfse.sigiss.validation;

import com.evbenix.nfse.sigiss.validation.emitente.NFSeSigissEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSigissValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao  getEmitenteValidadorConfiguracaoComunicao(){
		return new NFSeSigissEmitenteConfiguracaoComunicacaoValidator();
	}
	
}
