/*
 * Contract for picking a factory for given context properties and then getting the emitter
 * communication validator from it.
 */
package com.evbenix.sped.validation.intf;

import java.util.Map;

public interface ValidatorFactory {

	public ValidatorFactory getFactoryByContext(final Map<? extends Object, ? extends Object> properties);

	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao();
}
