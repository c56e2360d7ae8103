/*
 * Helpers that turn a fractional tax rate into a two-decimal percentage string and reformat a
 * date-time timestamp into another date pattern.
 */
package com.evbenix.nfse.offline.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JoinvilleUtil {

	public static String getAliquota(String aliquotANormalizar) {
		Double aliquota;
		if (aliquotANormalizar == null || aliquotANormalizar.isEmpty()) {
			aliquotANormalizar = "0";
		}
		// A null or empty rate counts as zero, and the fraction is scaled to percent, so 0.05
		// becomes 5.0.
		aliquota = Double.valueOf(aliquotANormalizar) * 100;

		NumberFormat formatBR = NumberFormat.getInstance();

		formatBR.setMaximumFractionDigits(2);
		formatBR.setMinimumFractionDigits(2);

		// Formatting uses the default locale; under pt-BR, 5.0 gives "5,00", which the replace
		// turns into "5.00".
		return formatBR.format(aliquota).replace(",", ".");
	}

	public static String formataData(String entrada, String novoformato) throws ParseException{
		if(entrada!= null && !entrada.trim().isEmpty()){
			// Input must match this pattern or parse throws ParseException.
			SimpleDateFormat formatoInicial = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date data = formatoInicial.parse(entrada);
			SimpleDateFormat formatoFinal = new SimpleDateFormat(novoformato);
			return formatoFinal.format(data);
		}
		return "";
	}

}
