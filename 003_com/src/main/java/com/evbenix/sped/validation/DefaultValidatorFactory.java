/*
 * Default validator factory. It ignores the context and returns itself, and it builds a new
 * EmitenteConfiguracaoComunicacaoValidador on each request.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;
import com.evbenix.sped.validation.intf.ValidatorFactory;

import java.util.Map;

public class DefaultValidatorFactory implements ValidatorFactory {

	public DefaultValidatorFactory() {

	}

	/**
	 * The properties map is never read, so every context, null included, gets this same instance.
	 */
	@Override
	public ValidatorFactory getFactoryByContext(final Map<? extends Object, ? extends Object> properties) {

		return this;
	}

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {

		return new EmitenteConfiguracaoComunicacaoValidador();
	}
}
