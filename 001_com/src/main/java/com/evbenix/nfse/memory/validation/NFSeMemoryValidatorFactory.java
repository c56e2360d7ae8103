package com.evbenix.nfse.memory.validation;

import com.evbenix.nfse.memory.validation.emitente.NFSeMemoryEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Implementação do validador de dados da nota fiscal de serviço padrão Memory.
 *
 */
public class NFSeMemoryValidatorFactory extends NFSeValidatorFactory {

	/**
	 * Memory emitters get a new Memory-specific communication validator on every call.
	 */
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao( ) {
		return new NFSeMemoryEmitenteConfiguracaoComunicacaoValidator( );
	}

}
