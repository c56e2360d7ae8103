/*
 * Maps a BACEN country code to a code read from bacen_barueri.properties, and sums line counts.
 */
package com.evbenix.nfse.offline.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BarueriUtil {
	
	public String getCodigoPais(String codigoPaisBacen){
		Properties prop = new Properties();
		// Reloaded on every call; if the resource is missing, the properties stay empty and the
		// method returns null.
		InputStream stream = getClass().getClassLoader().getResourceAsStream("bacen_barueri.properties");
		try {
			if (stream != null) {
				prop.load(stream);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
		String codigoPais = prop.getProperty(codigoPaisBacen);
		if(codigoPais != null) {
			return codigoPais;
		} else {
			return null;
		}
	}

	/**
	 * Plain sum, for example 1, 2, 0, 0, 0, 0 gives 3.
	 */
	public static int getQtdLinhas(int qtdInicial, int qtd1, int qtd2, int qtd3, int qtd4, int qtd5) {
		return qtdInicial + qtd1 + qtd2 + qtd3 + qtd4 + qtd5;
	}

}
