/*
 * Turns yyyy-MM-dd'T'HH:mm:ss text into the first or last day of its month in a caller-chosen
 * pattern, renames four tax codes, and cuts strings to a maximum length. All methods are static
 * and independent.
 */
package com.evbenix.nfse.offline.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TributusUtil {
	/**
	 * Text not starting with the source pattern throws ParseException, while null or blank gives
	 * "".
	 */
	public static String formataPeridoInicio(String data, String mascara) throws ParseException {
		if(data != null && !data.trim().isEmpty()) {
			SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date data_origem = sdf_origem.parse(data);
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(data_origem);
	
			// Only the day changes, so day 17 becomes day 1 and the time of day is kept.
			gc.set(Calendar.DAY_OF_MONTH, 1);
			SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
			return sdf_destino.format(gc.getTime());
		} else {
			return "";
		}
	}
	
	public static String formataPeridoFim(String data, String mascara) throws ParseException {
		if(data != null && !data.trim().isEmpty()) {
			SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date data_origem = sdf_origem.parse(data);
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(data_origem);
	
			// getActualMaximum uses the parsed month and year, giving 29 for a leap-year February
			// and 30 for a 30-day month.
			gc.set(Calendar.DAY_OF_MONTH, gc.getActualMaximum(Calendar.DAY_OF_MONTH));
			SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
			return sdf_destino.format(gc.getTime());
		} else {
			return "";
		}
	}
	
	/**
	 * Codes are compared exactly and mapped once, so "A" becomes "C" without being remapped to
	 * "I". Other non-blank values are returned unchanged.
	 */
	public static String deParaTributavel(String data) throws ParseException {
		if(data != null && !data.trim().isEmpty()) {
			
			if("C".equals(data)) {
				data = "I";
			} else if("Z2".equals(data)) {
				data = "F";
			} else if("A".equals(data)) {
				data = "C";
			} else if("Z3".equals(data)) {
				data = "J";
			}
			
			return data;
		} else {
			return "";
		}
	}
	
	/**
	 * Null is returned as null, and "abcdef" with size 4 gives "abcd".
	 */
	public static String getText(String valor, int tamanho) {
		if (valor != null && valor.length() > tamanho)
			valor = valor.substring(0, tamanho);

		return valor;
	}
}
