/*
 * Decides whether a service counts as rendered in a municipality other than the issuing one, and
 * returns either a "0"/"1" flag or the municipality code to report. Both public methods use the
 * same test: it is another municipality only when neither the prestação nor the incidência code is
 * blank, "0" or equal to the emissão code.
 */
package com.evbenix.nfse.sigiss.util;

import org.apache.commons.lang3.StringUtils;

public class MunicipioPrestacaoUtil {

	public static final String MESMO_MUNICIPIO = "0";
	public static final String OUTRO_MUNICIPIO = "1";
	
	private MunicipioPrestacaoUtil() {

	}

	public static String getOutroMunicipio(String municipioEmissao, String municipioPrestacao, String municipioIncidencia) {
		return outroMunicipio(municipioEmissao, municipioPrestacao, municipioIncidencia)
				? OUTRO_MUNICIPIO : MESMO_MUNICIPIO;
	}

	public static String getCodigoOutroMunicipio(String municipioEmissao, String municipioPrestacao, String municipioIncidencia) {
		return outroMunicipio(municipioEmissao, municipioPrestacao, municipioIncidencia)
				? municipioPrestacao : municipioEmissao;
	}

	private static boolean outroMunicipio(String municipioEmissao, String municipioPrestacao, String municipioIncidencia) {
		return !mesmoMunicipio(municipioEmissao, municipioPrestacao) && !mesmoMunicipio(municipioEmissao, municipioIncidencia);
	}

	private static boolean mesmoMunicipio(String municipioEmissao, String municipioPrestacao) {
		// A blank code is read as "0", so it matches here. Example: emissão "3550308", prestação
		// "3509502", incidência "" gives true for incidência, so the results are "0" and the
		// emissão code.
		return StringUtils.defaultIfBlank(municipioPrestacao, MESMO_MUNICIPIO).equals(MESMO_MUNICIPIO)
				|| municipioEmissao.equals(municipioPrestacao);
	}
	
}
