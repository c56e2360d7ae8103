/*
 * Contract for startup checks: call execute first, then read errors and warnings; implementations
 * share LOGGER.
 */
package com.evbenix.nfse.init.validation;

import java.util.List;

public interface Validator {

	final org.apache.log4j.Logger LOGGER =
		org.apache.log4j.Logger.getLogger(Validator.class);

	String getName();

	String getDescription();

	void execute();

	boolean isInvalid();

	List<String> getErrors();

	boolean haveWarnings();

	List<String> getWarnings();

}
