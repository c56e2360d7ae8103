/*
 * Runs the whole inherited conversion, then reloads Main's properties. Its getVersao supplies this
 * step's decoded version string.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import unnamed.StringDecoder;

public class Converter1_2_13_2 extends Converter1_2_13_1 {
	
	@Override
	public void convert(String version) throws Exception {
		super.convert(version);
		
		Main.reloadProperties();
	}

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
