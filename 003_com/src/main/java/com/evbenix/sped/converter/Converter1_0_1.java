/*
 * Reports its own version while reusing the inherited conversion chain unchanged.
 */
package com.evbenix.sped.converter;

import unnamed.StringDecoder;

public class Converter1_0_1 extends Converter1_0_0 {

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
