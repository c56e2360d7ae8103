/*
 * String helpers for output fields: decimals in pt-BR style without grouping, truncation from
 * either end, date reformatting from yyyy-MM-dd, and semicolon-to-pipe replacement.
 */
package com.evbenix.nfse.offline.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class GenerativaUtil {

	public static String formatDecimal(String valor, int numeroDecimais) {
		
		if (StringUtils.isEmpty(valor)){
			return "";
		}
		
		// Only dots are removed before the check, so signs, commas or spaces make the result an
		// empty string.
		if (!StringUtils.isNumeric(valor.replace(".", ""))){
			return "";
		}
		
		// Uses the pt-BR locale. With '.' for grouping and ',' for decimals, ("1234.5", 2) gives
		// "1.234,50" and then "1234,50".
		NumberFormat nf = DecimalFormat.getInstance(new Locale("pt", "BR"));
		nf.setMaximumFractionDigits(numeroDecimais);
		nf.setMinimumFractionDigits(numeroDecimais);
		valor = nf.format(new Double(valor) );
		
		// Strips the pt-BR grouping dots, keeping the decimal comma.
		valor = valor.replaceAll("[.]", "");
		return valor;
		
	}
	
	public static String truncate(String valor, int tamanho){
		
		if (valor == null) return "";
		
		// Keeps the start: ("ABCDEF", 4) gives "ABCD".
		if (valor.length() > tamanho) {
			return valor.substring(0, tamanho);
		}
		
		return valor;
	}
	
	public static String truncateFromBegin(String valor, int tamanho){
		if (valor == null) return "";
		
		// Keeps the end: ("ABCDEF", 4) gives "CDEF".
		if (valor.length() > tamanho) {
			return valor.substring(valor.length()-tamanho);
		}
		
		return valor;
	}
	
	/**
	 * The input must be in yyyy-MM-dd form; text that cannot be parsed throws ParseException, and
	 * blank or null input gives an empty string.
	 */
	public static String formataData(String data, String mascara) throws ParseException{
		if(data == null || data.trim().isEmpty())
			return "";
		
		SimpleDateFormat sdf_origem= new SimpleDateFormat("yyyy-MM-dd");
		Date data_origem = sdf_origem.parse(data);
		SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
		return sdf_destino.format(data_origem);
	}
	
	public static String replace(String texto) throws ParseException{
		String modificada = "";

		//verifica se o texto e vazio
		if(texto != null && !texto.trim().isEmpty()){
			//verifica se o ultimo caractere e ;
			if(texto.charAt(texto.length()-1) == ';'){
				// Only one trailing ';' is dropped before the remaining ones become '|', so "a;b;"
				// gives "a|b", and null or blank input gives "".
				modificada = texto.substring(0, texto.length()-1);
			} else {
				modificada = texto;
			}
		}
		
		//substitui o caracere
		modificada = modificada.replace(";", "|");
		
		return modificada;
	}
}
