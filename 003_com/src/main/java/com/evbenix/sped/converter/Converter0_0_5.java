/*
 * Inherits every earlier migration unchanged; only the reported version string differs.
 */
package com.evbenix.sped.converter;

import unnamed.StringDecoder;

public class Converter0_0_5 extends Converter0_0_4 {

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
