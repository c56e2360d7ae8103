/*
 * Overrides CNAE formatting: the code is parsed as a long and zero-padded to nine digits, so
 * "6201501" prints as "006201501".
 */
package com.evbenix.nfse.danfse.bh;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BHScriptlet extends DanfseScriptlet {

	private static final NumberFormat NF = new DecimalFormat("000000000");

	@Override
	protected String formatarCnae(String codigoCNAE) {
		return NF.format(Long.valueOf(codigoCNAE));
	}

}
