/*
 * Extends the chain with its own getVersao value. Main's properties are reloaded after all
 * inherited steps have run.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import unnamed.StringDecoder;

public class Converter1_2_15 extends Converter1_2_14_1 {

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

	@Override
	public void convert(String version) throws Exception {
		super.convert(version);
		
		Main.reloadProperties();
	}

}
