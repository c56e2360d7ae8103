package com.evbenix.sped.util.certificate;

import java.security.Provider;

/**
 * Stand-in for the maker's HSM security provider, which no registry serves. It registers under
 * its own name and offers no key store: an emitente whose certificate lives in an HSM gets no key
 * store here, as when the HSM cannot be reached (AnexoEmitente logs it and deactivates the
 * emitente).
 */
public final class G2KAProvider extends Provider {

	private static final long serialVersionUID = 1L;

	public G2KAProvider() {
		super("G2KA", 1.0, "Stand-in for the HSM provider: no HSM key store");
	}
}
