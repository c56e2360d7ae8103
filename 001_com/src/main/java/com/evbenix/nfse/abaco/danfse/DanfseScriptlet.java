/*
 * Fills report variables for each detail row of a JasperReports document by looking up text in
 * classpath properties files. afterDetailEval reads the municipality and environment parameters
 * plus service and taker fields, then calls three lookup helpers for the verification URL, the
 * service-list description and city names. Each helper goes through getProperties, which loads a
 * file once and keeps it in a per-instance cache for later rows.
 */
package com.evbenix.nfse.abaco.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Keyed by propertyName alone, so the first file loaded for a name serves every later city
	 * code; the city-name file is stored under the null key.
	 */
	private final Map<String, Properties> propCache = new HashMap<>();
	private static final Logger log = Logger.getLogger(DanfseScriptlet.class);
	
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// A missing parameter becomes the text "null", which then finds no entry in the properties
		// files.
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		String descricao = "A autenticidade deste RPS pode ser confirmada em: \n";
		// AMBIENTE must be an Integer or this cast throws; its string form, such as "1", is the
		// key into urlSiteVerificacao.
		Integer ambiente = (Integer) getParameterValue("AMBIENTE");
		descricao += obterUrlSiteVerificacao(codigoCidade, ambiente) + ". \n";
		descricao += "Informe os dados solicitados.";
		setVariableValue("descricaoUrlVerificacao", descricao);

		String codigoListaServico = String.valueOf(getFieldValue("codigoListaServico"));		
		descricao = obterDescricaoListaServico(codigoCidade, codigoListaServico);
		setVariableValue("descricaoListaServico", descricao);
		
		String ufCidadeTomador = getFieldValue("ufEnderecoTomador") != null
				? (String) getFieldValue("ufEnderecoTomador")
				: null;
				
		String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null
				? (String) getFieldValue("codigoCidadeTomador")
				: null;
		
		// The taker's name is only set when found; a missing UF still appears as "null" after the
		// dash.
		String nomeCidadeTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;
		
		if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
			setVariableValue("nomeCidadeTomador", nomeCidadeTomador + " - " + ufCidadeTomador);
		}
		setVariableValue("DESCRICAO_MUNICIPIO", obterNomeCidade(codigoCidade));		
	}

	private String obterNomeCidade(String codigoCidade) {		
		Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}

	private String obterDescricaoListaServico(String codigoCidade, String codigoListaServico) {
		Properties properties = getProperties(codigoCidade, "listaServico", null);
		// the lookup key keeps only the digits of the code, without leading zeros
		return properties != null ? properties
				.getProperty(codigoListaServico != null ? codigoListaServico.replaceAll("[^0-9]", "").replaceFirst("0*", "") : "")
				: "";
	}

	private String obterUrlSiteVerificacao(String codigoCidade, Integer ambiente) {
		Properties properties = getProperties(codigoCidade, "urlSiteVerificacao", null);
		return properties != null ? properties.getProperty(ambiente != null ? ambiente.toString() : "") : "";
	}

	/**
	 * Returns null when the resource is missing, and an IOException
	 * is rethrown unchecked.
	 */
	private Properties getProperties(String codigoCidade, String propertyName, String caminho) {
		if (caminho == null || caminho.isEmpty()) {
			caminho = codigoCidade + "/" + propertyName + ".properties";
		}

		Properties prop = propCache.get(propertyName);
		if (prop == null) {
			prop = new Properties();
			InputStream stream = getClass().getClassLoader().getResourceAsStream(caminho);
			// A missing file is not cached, so it is searched again on every row.
			if (stream == null) {
				return null;
			}
			try {
				prop.load(stream);
				propCache.put(propertyName, prop);
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}
		}
		return prop;
	}
}
