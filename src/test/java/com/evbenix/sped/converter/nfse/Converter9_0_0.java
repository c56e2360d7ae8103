/*
 * Supplies a converter whose getVersao reports 9.0.0, giving the version check something above the
 * build's version to run.
 */
package com.evbenix.sped.converter.nfse;

import com.evbenix.sped.converter.Converter;

/**
 * A converter for a kernel version above the build's (9.0.0), so that StartDatabaseTest sees the
 * version check run one and record the new version.
 */
public class Converter9_0_0 extends Converter {

	@Override
	protected String getVersao() {
		return "9.0.0";
	}
}
