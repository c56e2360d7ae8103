/*
 * Sets two report variables for each detail row: a CNAE description for the zero-padded service
 * code and a description of the special tax regime code. Both lookups read fixed classpath tables
 * through getProperties, which appends "SP" to the prefix and caches each loaded table per
 * instance.
 */
package com.evbenix.nfse.sp.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class DanfseScriptlet extends JRDefaultScriptlet {

	private final Map<String, Properties> propCache = new HashMap<String, Properties>();

	public DanfseScriptlet() {
		super();
	}

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

		String codigoServico = (String) getFieldValue("CodigoServico");
		// CodigoServico deve ter 5 digitos
		if (codigoServico != null) {
			// Uses the same five-character left-pad as the CNAE lookup, so "42" becomes "00042".
			codigoServico = "00000"
					.substring(0, 5 - (codigoServico.length() > 5 ? 5 : codigoServico.length())) + codigoServico;
		}

		setVariableValue("descricaoCNAE", obterDescricaoCNAE(codigoMunicipio, codigoServico != null ? codigoServico : ""));

		String descricaoRegime = "";
		// A null regime code leaves descricaoRegime as an empty string.
		String codigoRegime = (String) getFieldValue("regimeEspecialTributacao");
		if (codigoRegime != null) {
			descricaoRegime = obterRegimeEspecialTributacao(codigoMunicipio, codigoRegime.trim());
		}
		setVariableValue("descricaoRegime", descricaoRegime);
	}

	private String obterDescricaoCNAE(String codigoMunicipio, String codigoCnae) {
		String descricao = "";

		Properties properties = getProperties("cnae");
		if (codigoCnae != null && !codigoCnae.isEmpty()
				&& properties.getProperty(codigoCnae.trim()) != null && !properties.getProperty(codigoCnae.trim()).isEmpty()) {
			descricao = properties.getProperty(codigoCnae.trim()).toUpperCase();
		}
		return descricao;
	}

	private String obterRegimeEspecialTributacao(String codigoMunicipio, String codigoRegime) {
		String descricao = "";
		if (codigoRegime != null && !codigoRegime.isEmpty()) {
			Properties properties = getProperties("regimeEspecialTributacao");
			// Unlike the CNAE lookup, a code missing from the table yields null rather than an
			// empty string.
			descricao = properties.getProperty(codigoRegime.trim());
		}
		return descricao;
	}

	private Properties getProperties(String prefixPropertiesCommon) {
		// Tables come from "<prefix>SP.properties" at the classpath root, for example
		// "cnaeSP.properties"; an IOException is rethrown unchecked.
		String nome = prefixPropertiesCommon + "SP";
		Properties properties = propCache.get(nome);
		if (properties == null) {
			properties = new Properties();
			ClassLoader classLoader = this.getClass().getClassLoader();
			InputStream resourceAsStream = classLoader.getResourceAsStream(nome+".properties");
			try {
				properties.load(resourceAsStream);
				propCache.put(nome, properties);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return properties;
	}

}
