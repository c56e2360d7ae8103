/*
 * Sets report variables for each detail row: a CNAE description from a municipality-specific
 * properties file, and the provider and taker city names from an IBGE city table. Both lookups
 * read their tables through getProperties, which loads classpath properties files into a
 * per-instance cache that later rows reuse.
 */
package com.evbenix.nfse.bnu.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	private final Map<String, Properties> propCache = new HashMap<String, Properties>();
	private static Logger logger = Logger.getLogger(com.evbenix.nfse.sp.danfse.DanfseScriptlet.class);

	public DanfseScriptlet() {
		super();
	}

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		// A missing parameter becomes the text "null" here, and that text ends up in the CNAE file
		// path.
		String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

		String codigoServico = (String) getFieldValue("CodigoServico");
		// CodigoServico deve ter 5 digitos
		if (codigoServico != null) {
			// Left-pads to five characters: "123" takes "00000".substring(0, 2) and becomes
			// "00123"; codes of five or more characters stay unchanged.
			codigoServico = "00000"
					.substring(0, 5 - (codigoServico.length() > 5 ? 5 : codigoServico.length())) + codigoServico;
		}

		setVariableValue("descricaoCNAE", obterDescricaoCNAE(codigoMunicipio, codigoServico != null ? codigoServico : ""));

		try {
			String codigoCidade = getFieldValue("codigoCidadePrestador")!=null? (String) getFieldValue("codigoCidadePrestador"):null;
			// The provider city falls back to CODIGO_MUNICIPIO when the field is null or empty;
			// the taker city has no fallback.
			if (codigoCidade == null || codigoCidade.isEmpty()) {
				codigoCidade = codigoMunicipio;
			}
			String nomeCidade = codigoCidade != null ? obterNomeCidade(codigoCidade) : null;
			// The variable is set only when a name is found, and errors are logged so the other
			// city lookup still runs.
			if (nomeCidade != null && !nomeCidade.isEmpty()) {
				setVariableValue("nomeCidadePrestador", nomeCidade);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		
		try {
			String codigoCidade = getFieldValue("codigoCidadeTomador")!=null? (String) getFieldValue("codigoCidadeTomador"):null;
		    String nomeCidade = codigoCidade != null ? obterNomeCidade(codigoCidade) : null;
			if (nomeCidade != null && !nomeCidade.isEmpty()) {
				setVariableValue("nomeCidadeTomador", nomeCidade);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns the uppercased entry for the trimmed code, or an empty string when the code is empty
	 * or its entry is absent or empty.
	 */
	private String obterDescricaoCNAE(String codigoMunicipio, String codigoCnae) {
		String descricao = "";

		Properties properties = getProperties("cnae", codigoMunicipio, null);
		if (codigoCnae != null && !codigoCnae.isEmpty()
				&& properties.getProperty(codigoCnae.trim()) != null && !properties.getProperty(codigoCnae.trim()).isEmpty()) {
			descricao = properties.getProperty(codigoCnae.trim()).toUpperCase();
		}
		return descricao;
	}

	// Obtém o nome da cidade a partir do código IBGE
	private String obterNomeCidade(String codigoCidade) {
		String nomeCidade = null;
		Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");

		if (properties != null) {
			nomeCidade = properties.getProperty(codigoCidade.trim().toUpperCase());
		} else {
			nomeCidade = "";
		}
		return nomeCidade;
	}


	/**
	 * Reads nomeArquivoProp, or "<municipality>/<prefix>.properties" if none is given, and caches
	 * it under the prefix alone, so a cached table is reused for any later municipality code. A
	 * missing file yields an empty Properties that is not cached.
	 */
	private Properties getProperties(String prefixPropertiesCommon, String codigoMunicipio, String nomeArquivoProp) {
		String nome = prefixPropertiesCommon;
		if ((nomeArquivoProp == null || nomeArquivoProp.isEmpty())) {
			nomeArquivoProp = codigoMunicipio + "/" + nome + ".properties";
		}
		Properties properties = propCache.get(nome);
		if (properties == null) {
			properties = new Properties();
			ClassLoader classLoader = this.getClass().getClassLoader();

			InputStream resourceAsStream = classLoader.getResourceAsStream(nomeArquivoProp);
			try {
				if (resourceAsStream == null) {
					return properties;
				}
				properties.load(resourceAsStream);
				propCache.put(nome, properties);
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}
		}
		return properties;
	}

}
