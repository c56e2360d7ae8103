/*
 * Adds no changes of its own: it runs the inherited conversion chain, then reloads the application
 * properties.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import unnamed.StringDecoder;

public class Converter1_2_20_1 extends Converter1_2_20 {

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

	@Override
	public void convert(String pathServer)
			throws Exception {
		super.convert(pathServer);
		Main.reloadProperties();
	}




}
