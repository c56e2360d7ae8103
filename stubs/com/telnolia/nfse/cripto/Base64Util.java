package com.telnolia.nfse.cripto;

import java.util.Base64;

/**
 * Stand-in for the Base64 helper of the maker's cipher library (no registry serves it): encode
 * gives the Base64 bytes of the data, decode reverses it.
 */
public final class Base64Util {

	private Base64Util() {
	}

	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text.trim());
	}
}
