/*
 * Fills report variables for each detail row of a JasperReports document: the service activity
 * description, looked up in a per-municipality properties file on the classpath, and the client
 * city's name and state, looked up by IBGE code. Property files are loaded lazily and cached per
 * scriptlet instance under a (municipality, property name) key, so each found file is read once
 * per instance. Failures in the client-city step are logged and do not stop the report.
 */
package com.evbenix.nfse.ariss.danfse;

import com.evbenix.nfse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	private final MultiKeyMap propCache = new MultiKeyMap();
	private static final Logger log = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// A missing parameter becomes the text "null", which then becomes the folder in the
		// resource path.
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		String codigoAtividade = (String) getFieldValue("codigoAtividade");
		codigoAtividade = (codigoAtividade != null) ? codigoAtividade.trim() : "";

		String descricaoAtividade = obterAtividade(codigoCidade, codigoAtividade);
		setVariableValue("descricaoAtividade", descricaoAtividade);

		try {
			String codigoCidadeTomador =
					((getFieldValue("codigoCidadeTomador") != null)) ? (String) getFieldValue("codigoCidadeTomador") : null;

			String nomeCidadeTomador =
					(codigoCidadeTomador != null) ? obterNomeCidade(codigoCidadeTomador) : null;

			if ((nomeCidadeTomador != null) && (!nomeCidadeTomador.isEmpty())) {
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
				setVariableValue("ufCidadeTomador",
						Util.getUfByCodigoIBGE(Integer.parseInt(codigoCidadeTomador)));
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	private String obterNomeCidade(String codigoCidade) {
		Properties properties = this.getProperties("cidadesIbge", null, "cidadesIbge.properties");
		return (properties != null) ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}

	private String obterAtividade(String codigoCidade, String codigoAtividade) {
		return ((codigoAtividade != null) && (!codigoAtividade.isEmpty())) ? getProperties(codigoCidade, "listaServico", null)
				.getProperty(codigoAtividade.trim()) : "";
	}

	private Properties getProperties(String codigoCidade, String propertyName, String caminho) {
		if ((caminho == null) || caminho.trim().isEmpty()) {
			// For example, municipality "1234" with "listaServico" resolves to
			// "1234/listaServico.properties".
			caminho = codigoCidade + "/" + propertyName + ".properties";
		}

		Properties prop = (Properties) propCache.get(codigoCidade, propertyName);

		if (prop == null) {
			prop = new Properties();
			InputStream stream = this.getClass().getClassLoader().getResourceAsStream(caminho);
			
			try {
				if (stream != null) {
					prop.load(stream);
					// Only loaded files are cached. A missing resource returns an empty
					// Properties, whose lookups give null, and is looked up again on the next
					// call.
					propCache.put(codigoCidade, propertyName, prop);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		return prop;
	}
}
