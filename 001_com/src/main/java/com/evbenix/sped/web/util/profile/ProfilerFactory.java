/*
 * Answers yes/no switches for document actions from properties read through Util.getProperty,
 * through one shared instance. Both switches go through isPermitido.
 */
package com.evbenix.sped.web.util.profile;

import com.evbenix.sped.web.ajax.dwr.Util;
import com.evbenix.sped.web.controller.ControllerException;

import java.io.IOException;

/**
 * The product profile of the console: which document actions its pages offer. Read from the
 * console's config.properties (profile.cancelar, profile.inutilizar); an absent key allows the
 * action.
 */
public class ProfilerFactory {

	private static final ProfilerFactory INSTANCE = new ProfilerFactory();

	private ProfilerFactory() {
	}

	public static ProfilerFactory getFactory() {
		return INSTANCE;
	}

	public Boolean podeCancelar() throws ControllerException {
		return isPermitido("profile.cancelar");
	}

	public Boolean podeInutilizar() throws ControllerException {
		return isPermitido("profile.inutilizar");
	}

	private Boolean isPermitido(String chave) throws ControllerException {
		try {
			String valor = Util.getProperty(chave);
			// A missing key gives true; " TRUE " gives true after the trim; "yes" or "1" gives
			// false, since parseBoolean accepts only "true" in any case.
			return valor == null || Boolean.parseBoolean(valor.trim());
		} catch (IOException e) {
			// A read failure becomes a ControllerException with the same message, so callers
			// handle a single exception type.
			throw new ControllerException(e.getMessage(), e);
		}
	}
}
