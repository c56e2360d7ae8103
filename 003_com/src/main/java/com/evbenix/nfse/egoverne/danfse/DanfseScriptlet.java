/*
 * A JasperReports scriptlet that, after each detail row is evaluated, looks up a description for
 * the row's activity code in a per-municipality properties list. It stores the result in the
 * descricaoAtividade report variable. Lists are read from the classpath on first use and cached by
 * municipality and list name for the life of the scriptlet instance.
 */
package com.evbenix.nfse.egoverne.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;

public class DanfseScriptlet extends JRDefaultScriptlet {

	private final MultiKeyMap propCache = new MultiKeyMap();

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		// A missing parameter becomes the text "null", which then forms part of the resource path.
		String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		String codigoAtividade = (String) getFieldValue("codigoAtividade");
		// A null field becomes empty, so no list is loaded and the description is "".
		codigoAtividade = codigoAtividade!=null ? codigoAtividade.trim() : "";
		setVariableValue("descricaoAtividade", obterAtividade(codigoMunicipio, codigoAtividade));
	}

	private String obterAtividade(String codigoMunicipio, String codigoAtividade) {
		// With municipality "123" and code "0101", the key 0101 is read from
		// 123/listaAtividades.properties. An unknown code yields null.
		return (codigoAtividade==null || codigoAtividade.isEmpty()) ? "" : getProperties(codigoMunicipio, "listaAtividades", null).getProperty(codigoAtividade.trim());
	}

	// Loads "<municipio>/<lista>.properties" from the classpath; only successfully loaded lists are cached
	private Properties getProperties(String codigoMunicipio, String nomeLista, String caminho) {
		if (caminho==null || caminho.trim().isEmpty()) {
			caminho = new StringBuilder(String.valueOf(codigoMunicipio)).append("/").append(nomeLista).append(".properties").toString();
		}
		Properties properties = (Properties) propCache.get(codigoMunicipio, nomeLista);
		if (properties==null) {
			properties = new Properties();
			InputStream resourceAsStream = getClass().getClassLoader().getResourceAsStream(caminho);
			try {
				if (resourceAsStream!=null) {
					properties.load(resourceAsStream);
					// A missing file returns empty Properties uncached, so each row retries the
					// classpath lookup.
					propCache.put(codigoMunicipio, nomeLista, properties);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return properties;
	}

}
