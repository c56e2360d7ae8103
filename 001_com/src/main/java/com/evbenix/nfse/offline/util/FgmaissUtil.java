/*
 * Formats fixed-width text fields: blank values become ".", numbers are zero-padded, text is cut
 * to size, and codes are mapped.
 */
package com.evbenix.nfse.offline.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FgmaissUtil {
	
	public static String getValue(String texto) {
		// Every '.' becomes ',', so "10.50" gives "10,50"; a blank or whitespace-only value gives
		// ".".
		texto = texto.replaceAll("\\.", ",");
		if(!texto.trim().isEmpty()) {
			return texto;
		}
		
		return ".";
	}
	
	public static String getCodigoCidadeByCodigoIBGE(int codigoCidade) {
		Properties prop = new Properties();
		InputStream stream = OffLineUtils.class.getClassLoader().getResourceAsStream("ibge_siafi.properties");
			try {
				// Reloaded on each call; an IBGE code absent from ibge_siafi.properties yields
				// null.
				prop.load(stream);
			return prop.getProperty(String.valueOf(codigoCidade));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	
	public static String getIssRetido(String issRetido) {
		// Only "1" gives "SIM"; null or any other value gives "NAO".
		if(issRetido != null && issRetido.equalsIgnoreCase("1")) {
			return "SIM";
		} else {
			return "NAO";
		}
	}
	
	public static String getText(String campo, int tamanho) {
		// Shorter values are not padded, only longer ones cut: ("ABCDE", 3) gives "ABC".
		if(campo == null || campo.trim().isEmpty()) {
			return ".";
		}
		
		if(campo.length() > tamanho) {
			campo = campo.substring(0,tamanho);
		}
		
		return campo;
	}
	
	public static String getNumber(String valor, int tamanho) {
		//Constante para preencher
		String charPreenchimento = "0";
		if(valor == null) {
			valor = "";
		}
		
		// Left-pads with zeros: ("42", 5) gives "00042", null gives all zeros, and longer values
		// are left intact.
		if(valor.length() < tamanho) {
			for(int i = valor.length(); i < tamanho; i++) {
				valor = charPreenchimento + valor;
			}
		}
		
		return valor;
	}

	public static String getOnlyNumberText(String string, int tamanho) {
		// Strips non-digits, so "12.345-6" becomes "123456" before getText; a value with no digits
		// becomes ".".
		string = string != null ? string.replaceAll("\\D", "").trim() : "";
		return getText(string, tamanho);
	}
}
