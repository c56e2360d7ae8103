/*
 * Default ValidatorFactory: it ignores the context map and returns itself, and builds a fresh
 * EmitenteConfiguracaoComunicacaoValidador on every request for a communication-configuration
 * validator.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;
import com.evbenix.sped.validation.intf.ValidatorFactory;

import java.util.Map;

public class DefaultValidatorFactory implements ValidatorFactory {

	@Override
	public ValidatorFactory getFactoryByContext(Map<? extends Object, ? extends Object> context) {
		return this;
	}

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new EmitenteConfiguracaoComunicacaoValidador();
	}
}
