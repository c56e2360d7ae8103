/*
 * Holds one process-wide ValidatorFactory, created lazily as a DefaultValidatorFactory unless
 * setFactory installed another first. Each lookup asks that stored factory for the factory fitting
 * the given context properties.
 */
package com.evbenix.sped.validation;

import com.evbenix.sped.validation.intf.ValidatorFactory;

import java.util.Map;

public abstract class AbstractValidatorFactory implements ValidatorFactory {

	private static ValidatorFactory factory;

	public static void setFactory(final ValidatorFactory factory) {

		AbstractValidatorFactory.factory = factory;
	}

	public static ValidatorFactory getFactory(final Map<? extends Object, ? extends Object> properties) {

		if (factory == null) {

			factory = new DefaultValidatorFactory();
		}

		return factory.getFactoryByContext(properties);
	}
}
