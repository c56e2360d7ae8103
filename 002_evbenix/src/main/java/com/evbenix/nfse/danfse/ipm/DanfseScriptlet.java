/*
 * Sets the report variable descricaoUrlVerificacao after each detail row from a per-city
 * properties file. afterDetailEval stores the city code and XSD standard in fields that
 * getProperties and subclasses reuse. validaCaminho picks a classpath path, and getProperties then
 * loads and caches that file.
 */
package com.evbenix.nfse.danfse.ipm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Loaded files keyed by city code and property name only, so the XSD standard and the path are
	 * not part of the key.
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);
	
	private static final String EXTENCAO_PROPERTIES = ".properties";

	protected String codigoCidade;

	protected String padraoXsd;
	
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// String.valueOf turns a missing parameter into the text "null", which then becomes part
		// of the searched paths.
		codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		padraoXsd = String.valueOf(getParameterValue("PADRAO_XSD", false));
		
		String descricaoUrlQRCode = obterUrlQrCode(codigoCidade);
		
		// A null here means the url key was not found, since getProperties returns an empty
		// Properties rather than null; the variable is then left unset.
		if (descricaoUrlQRCode != null) {
			setVariableValue("descricaoUrlVerificacao", descricaoUrlQRCode);
		}
	}
	
	protected Properties getProperties(String codigoCidade, String propertyName) {
		return getProperties(codigoCidade, propertyName, null, padraoXsd);
	}
	
	@Deprecated
	protected Properties getProperties(String codigoCidade, String propertyName, String caminho) {
		return getProperties(codigoCidade, propertyName, caminho, padraoXsd);
	}

	protected Properties getProperties(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
		logger.debug("Method - getProperties");

		caminho = validaCaminho(codigoCidade, propertyName, caminho, padraoXsd);

		Properties prop = (Properties) propCache.get(codigoCidade, propertyName);

		if (prop == null) {
			prop = new Properties();

			InputStream stream = null;
			
			try {
				// getSystemResource gives null for a missing file, so openStream throws here and
				// the catch leaves stream null.
				stream = ClassLoader.getSystemResource(caminho).openStream();
			} catch (Exception e1) {
				logger.debug(e1.getMessage(), e1);
				logger.debug("Arquivo não localizado");
			} 
			try {
				// A missing file yields an empty Properties that is not cached, so later calls
				// search again.
				if(stream != null) {
					prop.load(stream);
					propCache.put(codigoCidade, propertyName, prop);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

		}

		return prop;
	}

	// Tries the city-specific file first, then falls back to more generic locations
	private String validaCaminho(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
		// With padraoXsd ABRASF, city 4205407 and urlQrCode, the tries are
		// abrasf/4205407/urlQrCode.properties, then danfse/abrasf/urlQrCode.properties, then
		// abrasf/urlQrCode.properties, and finally urlQrCode.properties, which is used without
		// checking that it exists. A non-null caminho skips the search.
		if (caminho == null) {

			caminho = padraoXsd.toLowerCase() + "/" + codigoCidade + "/" + propertyName + EXTENCAO_PROPERTIES;

			if (ClassLoader.getSystemResource(caminho) == null) {
				caminho = "danfse/" + padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;

				if (ClassLoader.getSystemResource(caminho) == null) {
					caminho = padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;

					if (ClassLoader.getSystemResource(caminho) == null) {
						caminho = propertyName + EXTENCAO_PROPERTIES;
					}
				}
			}
		}

		return caminho;
	}
	
	private String obterUrlQrCode(String codigoCidade) {
		Properties properties = this.getProperties(codigoCidade, "urlQrCode", null);
		return properties != null ? properties.getProperty("url") : "";
	}

}
