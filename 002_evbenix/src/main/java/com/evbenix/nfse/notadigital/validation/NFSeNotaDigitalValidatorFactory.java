/*
 * Swaps in the NotaDigital variant of the emitter communication-configuration validator for
 * callers that use the NFSe validator factory.
 */
package com.evbenix.nfse.notadigital.validation;

import com.evbenix.nfse.notadigital.validation.emitente.NFSeNotaDigitalEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeNotaDigitalValidatorFactory extends NFSeValidatorFactory {
	
	/**
	 * Validador de emitente.
	 * 
	 * @return	Retorna um objeto que implemente EmitenteValidadorConfiguracaoComunicao.
	 */
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		// Each call returns a fresh instance; the validator has no fields, so instances are
		// interchangeable.
		return new NFSeNotaDigitalEmitenteConfiguracaoComunicacaoValidator();
	}

}
