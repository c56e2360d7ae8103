/*
 * Builds a one-line summary of withheld taxes and discounts and stores it in the report variable
 * descricaoImpostos. Each of the eight string fields is read and kept only if it is non-blank and
 * parses to a positive number. Kept values are appended as "LABEL: value; " in a fixed order, with
 * exactly two decimals. A failure to read a field is logged, and the variable is then left unset.
 */
package com.evbenix.nfse.danfse.cetil;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.text.NumberFormat;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class CetilScriptlet extends DanfseScriptlet {

	private static Logger logger = Logger.getLogger(CetilScriptlet.class);

	@Override
	public void addRecursoExtra() {
		// The format uses the default locale, so 1234.5 prints as "1,234.50" in an English locale
		// and as "1.234,50" in a Brazilian one.
		NumberFormat nb = NumberFormat.getInstance();
		nb.setMaximumFractionDigits(2);
		nb.setMinimumFractionDigits(2);

		try {
			// If no value qualifies, the variable is set to an empty string. Otherwise the text
			// keeps its trailing "; ".
			StringBuilder sb = new StringBuilder();


			String valorPis = (String) getFieldValue("valorPIS");
			String valorCofins = (String) getFieldValue("valorCOFINS");
			String valorInss = (String) getFieldValue("valorINSS");
			String valorIr = (String) getFieldValue("valorIRRF");
			String valorCsll = (String) getFieldValue("valorCSLL");
			String valorOutrasRetencoes = (String) getFieldValue("valorOutrasRetencoes");
			String valorDescIncondicionado = (String) getFieldValue("valorDescontoIncondicionado");
			String valorDescCondicionado = (String) getFieldValue("valorDescontoCondicionado");

			// Values are parsed with Double.valueOf, so they need a dot as the decimal separator.
			// Zero and negative amounts are left out.
			if (valorPis != null && !valorPis.trim().isEmpty() && Double.valueOf(valorPis) > 0){

				sb.append("PIS: ").append(nb.format(new Double(valorPis))).append("; ");
			}

			if (valorCofins != null && !valorCofins.trim().isEmpty() && Double.valueOf(valorCofins) > 0){

				sb.append("COFINS: ").append(nb.format(new Double(valorCofins))).append("; ");
			}
			if (valorInss != null && !valorInss.trim().isEmpty() && Double.valueOf(valorInss) > 0){

				sb.append("INSS: ").append(nb.format(new Double(valorInss))).append("; ");
			}
			if (valorIr != null && !valorIr.trim().isEmpty() && Double.valueOf(valorIr) > 0){

				sb.append("IR: ").append(nb.format(new Double(valorIr))).append("; ");
			}
			if (valorCsll != null && !valorCsll.trim().isEmpty() && Double.valueOf(valorCsll) > 0){

				sb.append("CSLL: ").append(nb.format(new Double(valorCsll))).append("; ");
			}
			if (valorOutrasRetencoes != null && !valorOutrasRetencoes.trim().isEmpty() && Double.valueOf(valorOutrasRetencoes) > 0){

				sb.append("Outras Retenções: ").append(nb.format(new Double(valorOutrasRetencoes))).append("; ");
			}
			// The conditional discount is appended before the unconditional one. For example, PIS
			// 10 with an unconditional discount of 5 gives "PIS: 10.00; Desc. Incondicionado:
			// 5.00; ".
			if (valorDescCondicionado != null && !valorDescCondicionado.trim().isEmpty() && Double.valueOf(valorDescCondicionado) > 0){

				sb.append("Desc. Condicionado: ").append(nb.format(new Double(valorDescCondicionado))).append("; ");
			}
			if (valorDescIncondicionado != null && !valorDescIncondicionado.trim().isEmpty() && Double.valueOf(valorDescIncondicionado) > 0){

				sb.append("Desc. Incondicionado: ").append(nb.format(new Double(valorDescIncondicionado))).append("; ");
			}

			setVariableValue("descricaoImpostos", sb.toString());

		} catch (JRScriptletException e) {

			logger.error(e.getMessage(), e);
		}

	}
}
