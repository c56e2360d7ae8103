/*
 * A JasperReports scriptlet that, after each detail row is evaluated, fills report variables with
 * text looked up in classpath properties files: the operation-nature description for the
 * municipality, the provider, taker and service-location city names, and a summary of positive tax
 * and discount amounts. afterDetailEval drives every step, and each lookup goes through
 * getProperties, which keeps each loaded file in a per-instance cache. Each city lookup has its
 * own try block, so a failure there is logged and the remaining variables are still set.
 */
package com.evbenix.nfse.cetil.danfse;

import com.evbenix.nfse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {
	/**
	 * Keyed by municipality code and file type. City names use the pair ("cidadesIbge", null).
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// String.valueOf turns a null parameter into the text "null", which then becomes part of
		// the properties path.
		final String codigoMunicipio = String.valueOf(this.getParameterValue("CODIGO_MUNICIPIO"));
		final String codigoNaturezaOperacao = (String) this.getFieldValue("codigoNaturezaOperacao");
		// The description is "" for a blank code, and null when the code is not a key in that
		// municipality's file.
		this.setVariableValue("descricaoNaturezaOperacao",
				obterNaturezaOperacao(codigoMunicipio, codigoNaturezaOperacao != null ? codigoNaturezaOperacao.trim() : ""));
		try {
			String codigoCidadePrestador = this.getFieldValue("codigoCidadePrestador") != null
					? (String) this.getFieldValue("codigoCidadePrestador")
					: null;
			// The provider city falls back to the report's municipality parameter when the field
			// is null or empty.
			if (codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()) {
				codigoCidadePrestador = codigoMunicipio;
			}
			final String municipioPrestador = codigoCidadePrestador != null ? obterNomeCidade(codigoCidadePrestador)
					: null;
			// When no name is found, the variable is not set here.
			if (municipioPrestador != null && !municipioPrestador.isEmpty()) {
				this.setVariableValue("municipioPrestador", municipioPrestador);
			}
		} catch (final Exception e) {
			logger.error(e.getMessage(), e);
		}
		try {
			final String codigoCidadeTomador = this.getFieldValue("codigoCidadeTomador") != null
					? (String) this.getFieldValue("codigoCidadeTomador")
					: null;
			final String municipioTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;
			if (municipioTomador != null && !municipioTomador.isEmpty()) {
				this.setVariableValue("municipioTomador", municipioTomador);
			}
		} catch (final Exception e) {
			logger.error(e.getMessage(), e);
		}
		try {
			final String codigoMunicipioPrestacao = this.getFieldValue("codigoMunicipioPrestacao") != null
					? (String) this.getFieldValue("codigoMunicipioPrestacao")
					: null;
			// There is no fallback here. The first two digits of the code select the state, e.g.
			// "1234567" gives substring "12", then Byte 12, which is passed to
			// Util.getDescricaoUF. A code shorter than two characters throws, and the exception is
			// logged by the catch below.
			if (codigoMunicipioPrestacao != null) {
				final String municipioPrestacao = obterNomeCidade(codigoMunicipioPrestacao);
				this.setVariableValue("municipioUfPrestacao", municipioPrestacao + "/" + Util
						.getDescricaoUF(new Byte(codigoMunicipioPrestacao.substring(0, 2))));
			}
		} catch (final Exception e) {
			logger.error(e.getMessage(), e);
		}
		criaCampoObservacaoImpostos();
	}

	private void criaCampoObservacaoImpostos() {
        // Uses the default locale, so 12.5 prints as "12.50" or "12,50" depending on the JVM's
        // settings.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
		try {
			final StringBuilder sb = new StringBuilder();
			final String valorPis = (String) this.getFieldValue("valorPIS");
			final String valorCofins = (String) this.getFieldValue("valorCOFINS");
			final String valorInss = (String) this.getFieldValue("valorINSS");
			final String valorIrrf = (String) this.getFieldValue("valorIRRF");
			final String valorCsll = (String) this.getFieldValue("valorCSLL");
			final String valorOutrasRetencoes = (String) this.getFieldValue("valorOutrasRetencoes");
			final String valorDescontoIncondicionado = (String) this.getFieldValue("valorDescontoIncondicionado");
			final String valorDescontoCondicionado = (String) this.getFieldValue("valorDescontoCondicionado");

		  // Zero, negative and blank amounts are left out. Text that is not a number makes
		  // Double.valueOf throw NumberFormatException, which the catch below does not handle.
		  if (valorPis != null && !valorPis.trim().isEmpty() && Double.valueOf(valorPis) > 0) {
                sb.append("PIS").append(": ").append(formatter.format(new Double(valorPis)))
                        .append("; ");
            }
            if (valorCofins != null && !valorCofins.trim().isEmpty() && Double.valueOf(valorCofins) > 0) {
                sb.append("COFINS").append(": ").append(formatter.format(new Double(valorCofins)))
                        .append("; ");
            }
            if (valorInss != null && !valorInss.trim().isEmpty() && Double.valueOf(valorInss) > 0) {
                sb.append("INSS").append(": ").append(formatter.format(new Double(valorInss)))
                        .append("; ");
            }
            if (valorIrrf != null && !valorIrrf.trim().isEmpty() && Double.valueOf(valorIrrf) > 0) {
                sb.append("IR").append(": ").append(formatter.format(new Double(valorIrrf)))
                        .append("; ");
            }
            if (valorCsll != null && !valorCsll.trim().isEmpty() && Double.valueOf(valorCsll) > 0) {
                sb.append("CSLL").append(": ").append(formatter.format(new Double(valorCsll)))
                        .append("; ");
            }
            if (valorOutrasRetencoes != null && !valorOutrasRetencoes.trim().isEmpty()
                    && Double.valueOf(valorOutrasRetencoes) > 0) {
                sb.append("Outras Retenções").append(": ").append(formatter.format(new Double(valorOutrasRetencoes)))
                        .append("; ");
            }
            if (valorDescontoCondicionado != null && !valorDescontoCondicionado.trim().isEmpty()
                    && Double.valueOf(valorDescontoCondicionado) > 0) {
                sb.append("Desc. Condicionado").append(": ").append(formatter.format(new Double(valorDescontoCondicionado)))
                        .append("; ");
            }
            if (valorDescontoIncondicionado != null && !valorDescontoIncondicionado.trim().isEmpty()
                    && Double.valueOf(valorDescontoIncondicionado) > 0) {
                sb.append("Desc. Incondicionado").append(": ").append(formatter.format(new Double(valorDescontoIncondicionado)))
                        .append("; ");
            }
			// Entries keep the order of the checks above and each ends with "; ". For example, PIS
			// 10 and IRRF 1.5 give "PIS: 10.00; IR: 1.50; ". The result is "" when no amount is
			// positive.
			this.setVariableValue("descricaoImpostos", sb.toString());
		} catch (final JRScriptletException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private String obterNaturezaOperacao(final String codigoMunicipio, final String codigoNatureza) {
		return codigoNatureza != null && !codigoNatureza.isEmpty()
				? getProperties(codigoMunicipio, "naturezaOperacao", null).getProperty(codigoNatureza.trim()) : "";
	}

	private Properties getProperties(final String codigoMunicipio, final String tipoArquivo,
			String nomeArquivo) {
		// An explicit file name wins. Otherwise the path is built from the municipality and type,
		// e.g. "1234567/naturezaOperacao.properties".
		if (nomeArquivo == null || nomeArquivo.trim().isEmpty()) {
			nomeArquivo = codigoMunicipio + "/" + tipoArquivo + ".properties";
		}

		// The cache key ignores nomeArquivo, so two different files requested under the same pair
		// would share one entry.
		Properties prop = (Properties) propCache.get(codigoMunicipio, tipoArquivo);
		if (prop == null) {
			prop = new Properties();
			final InputStream is = this.getClass().getClassLoader().getResourceAsStream(nomeArquivo);
			try {
				// A missing resource yields an empty Properties that is not cached, so later calls
				// query the class loader again.
				if (is != null) {
					prop.load(is);
					propCache.put(codigoMunicipio, tipoArquivo, prop);
				}
			} catch (final IOException e) {
				throw new RuntimeException(e);
			}
		}

		return prop;
	}

	private String obterNomeCidade(final String codigoCidade) {
		final Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		// The code is trimmed and upper-cased before lookup, so " ab1 " matches the key "AB1".
		return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}
}
