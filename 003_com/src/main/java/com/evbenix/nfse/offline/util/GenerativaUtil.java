package com.evbenix.nfse.offline.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GenerativaUtil {

	// Formata de acordo com o padrão esperado pela prefeitura.
	public static String formatDecimal(String value, int decimalPosition) {

		if (value != null && !(value != null && value.trim().isEmpty())) {
		NumberFormat formatBR = DecimalFormat.getInstance(new Locale("pt", "BR"));
		formatBR.setMaximumFractionDigits(decimalPosition);
		formatBR.setMinimumFractionDigits(decimalPosition);

		// The pt-BR locale is always used. Under pt-BR, 1234.5 with 2 places formats as
		// 1.234,50, and dropping the dots leaves 1234,50. Input must use a dot decimal.
		return formatBR.format(new Double(value)).replaceAll("[.]", "");
		} else {
		return "";
		}
	}

	// Trunca o texto
	public static String truncate(String text, int limit) {

		if (text == null) {
		return "";
		} else if (text.length() > limit) {
		return text.substring(0, limit);
		} else {
		return text;
		}
	}

	public static String formataData(String entrada, String novoformato) throws ParseException{
		if(entrada!= null && !entrada.trim().isEmpty()){
			// Parsing stops after the date, so any trailing time text is ignored.
			SimpleDateFormat formatoInicial = new SimpleDateFormat("yyyy-MM-dd");
			Date data = formatoInicial.parse(entrada);
			SimpleDateFormat formatoFinal = new SimpleDateFormat(novoformato);
			return formatoFinal.format(data);
		}
		return "";
	}

}
