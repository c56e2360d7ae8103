/*
 * Inherits the 0.0.3 migrations unchanged and only reports its own version.
 */
package com.evbenix.sped.converter;

import unnamed.StringDecoder;

public class Converter0_0_4 extends Converter0_0_3 {

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
