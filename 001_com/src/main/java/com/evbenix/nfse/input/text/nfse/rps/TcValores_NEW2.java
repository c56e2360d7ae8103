/*
 * Delegates entirely to the Intersol TcValores_NEW2; only the package differs.
 */
package com.evbenix.nfse.input.text.nfse.rps;

/**
 * Record K (Valores under the named parent, with the zero, empty-value and rate options): the same
 * block the Intersol layout holds under this name.
 */
public class TcValores_NEW2 extends com.evbenix.nfse.intersol.input.text.nfse.rps.TcValores_NEW2 {

	public TcValores_NEW2(boolean removeTagWhenValueIsZero, boolean multiplyAliquota, String parentNode) {
		super(removeTagWhenValueIsZero, multiplyAliquota, parentNode);
	}

	/**
	 * Adds useZeroWhenNull, an option that the three-argument form does not take.
	 */
	public TcValores_NEW2(boolean removeTagWhenValueIsZero, boolean useZeroWhenNull, boolean multiplyAliquota, String parentNode) {
		super(removeTagWhenValueIsZero, useZeroWhenNull, multiplyAliquota, parentNode);
	}
}
