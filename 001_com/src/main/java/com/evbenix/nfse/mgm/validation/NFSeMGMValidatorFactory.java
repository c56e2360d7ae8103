/*
 * Supplies the NFSe validator factory for this variant, replacing only the
 * communication-configuration validator inherited from NFSeValidatorFactory.
 */
package com.evbenix.nfse.mgm.validation;

import com.evbenix.nfse.mgm.validation.emitente.NFSeMGMEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Factory para os validadores da Nota Fiscal
 * 
 */

public class NFSeMGMValidatorFactory extends NFSeValidatorFactory {
	
	/**
	 * Each call returns a new MGM validator instance, so no validator state is shared between
	 * callers.
	 */
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeMGMEmitenteConfiguracaoComunicacaoValidator();
	}
	
}
