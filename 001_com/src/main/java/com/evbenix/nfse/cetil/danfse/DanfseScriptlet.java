/*
 * JasperReports scriptlet that, after each detail row is evaluated, fills report variables with
 * text looked up from classpath properties files and assembled from the row's tax fields.
 * afterDetailEval reads the CODIGO_MUNICIPIO parameter and row fields, resolves text through
 * obterNaturezaOperacao and obterNomeCidade, and sets the variables. criaCampoObservacaoImpostos
 * then builds the tax summary. Both lookups go through getProperties, which keeps loaded files in
 * a per-instance cache.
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

/**
 * Scriptlet para o danfse.
 * 
 */
public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Loaded Properties keyed by (city code, property name). City names use the key
	 * ("cidadesIbge", null), so they share one entry across all cities.
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();

	private static final Logger log = Logger.getLogger(DanfseScriptlet.class);

	@SuppressWarnings("unchecked")
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// String.valueOf turns a missing parameter into the text "null". That text then becomes
		// part of the properties path.
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

		// Obter descrição da natureza de operação
		String codigoNatOp = (String) getFieldValue("codigoNaturezaOperacao");
		// The code is trimmed here and again inside obterNaturezaOperacao. A code missing from the
		// city's file yields null from getProperty, and that null is stored in the variable.
		String descricaoNatOp = obterNaturezaOperacao(codigoCidade,
				codigoNatOp != null ? codigoNatOp.trim() : "");
		setVariableValue("descricaoNaturezaOperacao", descricaoNatOp);

		// Each city lookup has its own try block, so a failure in one is logged and does not stop
		// the others or the tax summary.
		try {
			// Obtem a cidade do Prestador
			String codigoCidadePrestador = getFieldValue("codigoCidadePrestador") != null ? (String) getFieldValue("codigoCidadePrestador") : null;
			// A blank provider city falls back to the report's municipality code. The taker city
			// has no such fallback.
			if(codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()){
				codigoCidadePrestador = codigoCidade;
			}
			String nomeCidadePrestador = codigoCidadePrestador != null ? obterNomeCidade(codigoCidadePrestador) : null;
			if (nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()) {
				setVariableValue("municipioPrestador", nomeCidadePrestador);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		try {
			// Obtem a cidade do tomador
			String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null ? (String) getFieldValue("codigoCidadeTomador") : null;
			String nomeCidadeTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;
			if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
				setVariableValue("municipioTomador", nomeCidadeTomador);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		try {
			// Obtem a cidade e uf da prestação do servico
			String codigoCidadePrestacao = getFieldValue("codigoMunicipioPrestacao") != null ? (String) getFieldValue("codigoMunicipioPrestacao") : null;
			String nomeCidadePrestacao = null;

			if(codigoCidadePrestacao != null){
				// The UF comes from the first two characters of the code parsed as a Byte. A code
				// shorter than two characters, or not numeric, throws; the catch below logs it,
				// and municipioUfPrestacao is left unset.
				nomeCidadePrestacao = obterNomeCidade(codigoCidadePrestacao);
	
				// Obter a sigla da UF
				nomeCidadePrestacao = nomeCidadePrestacao + "/" + Util.getDescricaoUF(new Byte(codigoCidadePrestacao.substring(0, 2)));
	
				setVariableValue("municipioUfPrestacao", nomeCidadePrestacao);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		criaCampoObservacaoImpostos();

	}

	/**
	 * Cria um campo com as informações de impostos para o danfse.
	 */
	private void criaCampoObservacaoImpostos() {

		// Formatting uses the default locale with exactly two decimals. For example, 1234.5
		// becomes "1.234,50" under a Brazilian locale.
		NumberFormat nb = NumberFormat.getInstance();
		nb.setMaximumFractionDigits(2);
		nb.setMinimumFractionDigits(2);

		try {

			// Each value is parsed with Double.valueOf. A non-numeric string throws
			// NumberFormatException, which the JRScriptletException catch below does not handle,
			// so it propagates out of afterDetailEval.
			StringBuilder sb = new StringBuilder();

			// Impostos a serem mostrados no danfse
			String valorPis = (String) getFieldValue("valorPIS");
			String valorCofins = (String) getFieldValue("valorCOFINS");
			String valorInss = (String) getFieldValue("valorINSS");
			String valorIr = (String) getFieldValue("valorIRRF");
			String valorCsll = (String) getFieldValue("valorCSLL");
			String valorOutrasRetencoes = (String) getFieldValue("valorOutrasRetencoes");
			String valorDescIncondicionado = (String) getFieldValue("valorDescontoIncondicionado");
			String valorDescCondicionado = (String) getFieldValue("valorDescontoCondicionado");

			// Somente valores positivos entram na descrição
			if (valorPis != null && !valorPis.trim().isEmpty()
					&& Double.valueOf(valorPis) > 0) {
				// For valorPis "12.5", the result is "PIS: 12,50; " in a Brazilian locale. Zero or
				// negative values add nothing.
				sb.append("PIS: ").append(nb.format(new Double(valorPis))).append("; ");
			}

			if (valorCofins != null && !valorCofins.trim().isEmpty()
					&& Double.valueOf(valorCofins) > 0) {
				sb.append("COFINS: ").append(nb.format(new Double(valorCofins))).append("; ");
			}

			if (valorInss != null && !valorInss.trim().isEmpty()
					&& Double.valueOf(valorInss) > 0) {
				sb.append("INSS: ").append(nb.format(new Double(valorInss))).append("; ");
			}

			if (valorIr != null && !valorIr.trim().isEmpty()
					&&  Double.valueOf(valorIr) > 0) {
				sb.append("IR: ").append(nb.format(new Double(valorIr))).append("; ");
			}

			if (valorCsll != null && !valorCsll.trim().isEmpty()
					&& Double.valueOf(valorCsll) > 0) {
				sb.append("CSLL: ").append(nb.format(new Double(valorCsll))).append("; ");
			}

			if (valorOutrasRetencoes != null
					&& !valorOutrasRetencoes.trim().isEmpty()
					&& Double.valueOf(valorOutrasRetencoes) > 0) {
				sb.append("Outras Retenções: ").append(nb.format(new Double(valorOutrasRetencoes)))
						.append("; ");
			}

			if (valorDescCondicionado != null
					&& !valorDescCondicionado.trim().isEmpty()
					&& Double.valueOf(valorDescCondicionado) > 0) {
				sb.append("Desc. Condicionado: ").append(nb.format(new Double(valorDescCondicionado)))
						.append("; ");
			}

			if (valorDescIncondicionado != null
					&& !valorDescIncondicionado.trim().isEmpty()
					&& Double.valueOf(valorDescIncondicionado) > 0) {
				sb.append("Desc. Incondicionado: ").append(nb.format(new Double(valorDescIncondicionado)))
						.append("; ");
			}

			// Each entry ends with "; ", so the text keeps a trailing separator. It is empty when
			// no value is positive.
			setVariableValue("descricaoImpostos", sb.toString());

		} catch (JRScriptletException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * An empty or null code returns "" without touching the properties files.
	 */
	private String obterNaturezaOperacao(String codigoCidade, String codigoNatureza) {
		return (codigoNatureza != null && !codigoNatureza.isEmpty()) ? getProperties(
				codigoCidade, "naturezaOperacao", null).getProperty(codigoNatureza.trim()) : "";
	}

	private Properties getProperties(String codigoCidade, String propertyName,
			String caminho) {

		// With no explicit path, the file is "<city>/<name>.properties" on the classpath. For
		// example, "3550308/naturezaOperacao.properties".
		if (caminho == null || caminho.trim().isEmpty()) {
			caminho = codigoCidade + "/" + propertyName + ".properties";
		}

		Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
		if (prop == null) {
			prop = new Properties();

			InputStream stream = this.getClass().getClassLoader().getResourceAsStream(caminho);

			try {
				// A missing resource returns an empty Properties and is not cached, so the load is
				// retried on the next call for that key.
				if (stream != null) {
					prop.load(stream);

					propCache.put(codigoCidade, propertyName, prop);
				}
			} catch (IOException e) {
				// Read errors are rethrown unchecked. In afterDetailEval, the natureza lookup is
				// outside any try, so such an error escapes the method.
				throw new RuntimeException(e);
			}
		}

		return prop;
	}

	private String obterNomeCidade(String codigoCidade) {
		// Le as cidades do sistema
		Properties properties = getProperties("cidadesIbge", null,
				"cidadesIbge.properties");
		
		// The key is trimmed and upper-cased before lookup. An unknown code returns null, which
		// callers skip.
		return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";

	}
}
