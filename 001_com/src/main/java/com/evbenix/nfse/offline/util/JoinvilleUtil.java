/*
 * Converts a fractional tax rate into a two-decimal percentage string with a dot separator. It
 * also reformats date-time text into another pattern, returning empty text for blank dates.
 */
package com.evbenix.nfse.offline.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JoinvilleUtil {

	public static String getAliquota(String valor) {
		if (valor == null || valor.isEmpty()) {
			valor = "0";
		}

		Double aliquota = Double.valueOf(valor);
		aliquota = aliquota * 100;

		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		valor = nf.format(aliquota);
		
		// The comma is replaced by a dot whatever the locale, e.g. 0.05 gives 5.00 or 5,00, both
		// ending as 5.00.
		valor = valor.replace(",", ".");

		return valor;
	}
	
	public static String formataData(String data, String mascara) 
			throws ParseException  {
		
		if (data == null || data.trim().isEmpty()) 
			return "";
		
		SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date data_origem = sdf_origem.parse(data);
		SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);

		return sdf_destino.format(data_origem);
	}
}
