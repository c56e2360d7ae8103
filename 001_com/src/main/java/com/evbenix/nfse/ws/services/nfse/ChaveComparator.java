/*
 * Orders key strings by a number read from their last 15 characters, or from the whole key when it
 * is shorter.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public class ChaveComparator implements Comparator<String> {

	@Override
	public int compare(String chave1, String chave2) {

		Long numeroRps1 = getNumeroRps(chave1);
		Long numeroRps2 = getNumeroRps(chave2);
		
		return numeroRps1.compareTo(numeroRps2);

	}
	
	/**
	 * Example: an 18-character key ending in "000000000000042" yields 42. Null or blank keys yield
	 * 0, and non-digit text makes Long.valueOf throw NumberFormatException.
	 */
	private Long getNumeroRps(String chave) {
		Long numeroRps = 0L;
		
		if (StringUtils.isNotBlank(chave)) {
			if (chave.length() >= 15)
				numeroRps = Long.valueOf(chave.substring(chave.length() - 15));				
			else
				numeroRps = Long.valueOf(chave);	
		}
		
		return numeroRps;
	}

}
