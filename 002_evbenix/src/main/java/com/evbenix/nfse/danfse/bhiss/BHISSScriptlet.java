/*
 * Adds three report variables to the ABRASF 2 extra-resource step: the taker's country name, the
 * state of the service municipality and whether that municipality is in Brazil or abroad.
 * addRecursoExtra runs the parent step first and then calls the three lookups. Each lookup reads a
 * field and returns an empty string when the field is empty or when field access fails. The
 * country and Brazil-or-abroad lookups also return an empty string when their properties file is
 * missing.
 */
package com.evbenix.nfse.danfse.bhiss;

import com.evbenix.nfse.danfse.DanfseScriptlet;
import com.evbenix.nfse.danfse.DanfseScriptletAbrasf2;
import com.evbenix.nfse.util.Util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class BHISSScriptlet extends DanfseScriptletAbrasf2 {

	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	/**
	 * Pads country codes to five digits, so "105" becomes "00105", to form the key into
	 * paisesBacen.
	 */
	private static NumberFormat nf = new DecimalFormat("00000");

	/**
	 * Pads municipality codes to seven digits so that the comparisons in getDescricaoPaisPrestacao
	 * match.
	 */
	private static NumberFormat formataCodigoCidade = new DecimalFormat("0000000");

	@Override
	public void addRecursoExtra() throws JRScriptletException {
		super.addRecursoExtra();

		setVariableValue("tomadorPais", getDescricaoTomadorPais());
		setVariableValue("descricaoUfPrestacao", getDescricaoUfPrestacao());
		setVariableValue("descricaoPaisPrestacao", getDescricaoPaisPrestacao());
	}

	public String getDescricaoTomadorPais() {
		try {
			String codigoPaisTomador = (String) getFieldValue("tomadorPais");

			Properties prop = getProperties(this.codigoCidade, "paisesBacen");

			if (prop == null || codigoPaisTomador == null || codigoPaisTomador.isEmpty()) {
				return "";
			}

			codigoPaisTomador = nf.format(Long.valueOf(codigoPaisTomador));

			return prop.getProperty(codigoPaisTomador, "");
		} catch (JRScriptletException e) {

			logger.error("Erro ao processar a descrição do país do Tomador.", e);
			return "";
		}
	}

	public String getDescricaoUfPrestacao() {
		try {
			String codigoMunicipioPrestacao = (String) getFieldValue("codigoMunicipioPrestacao");

			if (codigoMunicipioPrestacao == null || codigoMunicipioPrestacao.isEmpty()) {
				return "";
			}

			// The state comes from the numeric municipality code. Non-numeric text makes
			// Integer.valueOf throw NumberFormatException.
			return Util.getUfByCodigoIBGE(Integer.valueOf(codigoMunicipioPrestacao));
		} catch (JRScriptletException e) {

			logger.error("Erro ao processar a descrição do uf do local de prestaçao.", e);
			return "";
		}
	}

	public String getDescricaoPaisPrestacao() {
		try {
			String codigoMunicipioPrestacao = (String) getFieldValue("codigoMunicipioPrestacao");

			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");

			if (prop == null || !StringUtils.isNotEmpty(codigoMunicipioPrestacao)) {
				return "";
			}

			// The padding lets short codes match the literals below, so "99999" becomes "0099999".
			codigoMunicipioPrestacao = formataCodigoCidade.format(Long.valueOf(codigoMunicipioPrestacao));

			String validaPais = prop.getProperty(codigoMunicipioPrestacao.trim(),"");

			// Only the two padded codes listed here give "Exterior". Every other numeric code
			// gives "Brasil", whether or not it appears in cidadesIbge.properties.
			if(validaPais == null ||
					codigoMunicipioPrestacao.equals("0099999") ||
					codigoMunicipioPrestacao.equals("9999999")) {
				return "Exterior";
			}

			return "Brasil";

		} catch (JRScriptletException e) {

			logger.error("Erro ao processar a descrição do país do local de prestação.", e);
			return "";
		}
	}
}
