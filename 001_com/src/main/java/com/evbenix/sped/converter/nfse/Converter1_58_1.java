/*
 * Only reports version 1.58.1, and the conversion is inherited unchanged from 1.58.0.
 */
package com.evbenix.sped.converter.nfse;

import org.apache.log4j.Logger;

public class Converter1_58_1 extends Converter1_58_0 {

	private static final Logger LOGGER = Logger
			.getLogger(Converter1_58_1.class);
	private static final String VERSAO = "1.58.1";
	
	@Override
	protected String getVersao() {
		return VERSAO;
	}
	
}
