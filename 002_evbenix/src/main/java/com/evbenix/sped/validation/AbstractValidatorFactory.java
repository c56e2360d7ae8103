/*
 * Holds one process-wide ValidatorFactory: setFactory installs it, and getFactory falls back to a
 * DefaultValidatorFactory when none is set, then returns whatever that factory picks for the given
 * context map.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.validation.intf.ValidatorFactory;

import java.util.Map;

public abstract class AbstractValidatorFactory implements ValidatorFactory {

	private static ValidatorFactory factory;

	public static void setFactory(ValidatorFactory factory) {
		AbstractValidatorFactory.factory = factory;
	}

	public static ValidatorFactory getFactory(Map<? extends Object, ? extends Object> contexto) {
		if (factory == null) {
			factory = new DefaultValidatorFactory();
		}
		return factory.getFactoryByContext(contexto);
	}
}
