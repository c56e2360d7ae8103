/*
 * Version step with no new migration; convert is inherited from Converter0_0_5.
 */
package com.evbenix.sped.converter;

import unnamed.StringDecoder;

public class Converter1_0_0 extends Converter0_0_5 {

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
