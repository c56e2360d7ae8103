/*
 * Gives the IPM communication-configuration validator to callers, creating a new instance on each
 * request.
 */
package com.evbenix.nfse.ipm.validator;

import com.evbenix.nfse.ipm.validator.emitente.NFseIPMEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeIPMValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		// The validator class is abstract, so an empty anonymous subclass is created here.
		return new NFseIPMEmitenteConfiguracaoComunicacaoValidator(){};
	}
}
