/*
 * Fills JasperReports variables with readable descriptions for each detail row of an NFS-e report.
 * After each detail evaluation, afterDetailEval stores the city code and XSD standard parameters
 * in shared fields. Then, for each non-null code field, it looks the code up in a properties file
 * and writes the text to a matching variable. validaCaminho locates the properties files, and
 * getProperties loads them through the system class loader and caches them per instance.
 * Subclasses add variables through addRecursoExtra, which runs last and can rely on codigoCidade
 * and padraoXsd being set.
 */
package com.evbenix.nfse.danfse;

import com.evbenix.nfse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

    /**
     * Cache keyed by city code and property name, holding only files that loaded; the XSD standard
     * is not part of the key. IBGE city lookups all share the key pair ("cidadesIbge", null).
     */
    private final MultiKeyMap propCache = new MultiKeyMap();
    private static Logger logger = Logger.getLogger(DanfseScriptlet.class);			
	private static final String EXTENCAO_PROPERTIES = ".properties";
    /**
     * Both fields are reset at the start of every afterDetailEval and read by the lookup methods
     * and subclasses; they are null before the first row.
     */
    protected String codigoCidade;    
    protected String padraoXsd;
    
	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		
		// String.valueOf turns an absent parameter into the text "null", so later path building
		// gets a non-null string.
		codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		padraoXsd = String.valueOf(getParameterValue("PADRAO_XSD", false));
		// Maps the E&L standard to the folder name "el" used in resource paths.
		if("E&L".equals(padraoXsd)) {
			padraoXsd = "el";
		}
			
		// Each description is looked up only when its code field is non-null, which also keeps the
		// isEmpty calls in the getters from seeing null.
		if (getFieldValue("codigoCNAE") != null) {
			setVariableValue("descricaoCNAE", getDescricaoCNAE());
		}
		if (getFieldValue("codigoItemListaServico") != null) {
			setVariableValue("descricaoItemListaServico", getDescricaoItemListaServico());
		}
		if (getFieldValue("codigoNaturezaOperacao") != null) {
			setVariableValue("descricaoNaturezaOperacao", getDescricaoNaturezaOperacao());
		}
		if (getFieldValue("codigoRegimeEspecialTributacao") != null) {
			setVariableValue("descricaoRegimeEspecialTributacao", getDescricaoRegimeEspecialTributacao());
		}
		if (getFieldValue("codigoMunicipioPrestador") != null) {
			setVariableValue("descricaoMunicipioPrestador", getDescricaoMunicipioPrestador());
		}
		if (getFieldValue("codigoMunicipioPrestacao") != null) {
			setVariableValue("descricaoMunicipioPrestacao", getDescricaoMunicipioPrestacao());
		}
		if (getFieldValue("codigoMunicipioTomador") != null) {
			setVariableValue("descricaoMunicipioTomador", getDescricaoMunicipioTomador());
		}
		
		// Environment 1 selects key "1" in urlSiteVerificacao.properties; for example 1=site gives
		// the variable "site. ". A missing key yields null and leaves the variable unchanged.
		String descricaoUrlVerificacao = obterUrlSiteVerificacao(codigoCidade, 1); 
		if (descricaoUrlVerificacao != null) {
			descricaoUrlVerificacao = descricaoUrlVerificacao + ". ";
			setVariableValue("descricaoUrlVerificacao", descricaoUrlVerificacao);
		}
		
		// Runs after the verification text so that a QR code URL, when present, overwrites the
		// same variable; the empty default leaves it as it is.
		String descricaoUrlQRCode = obterUrlQrCode(codigoCidade); 
		if (descricaoUrlQRCode != null && !descricaoUrlQRCode.isEmpty()) {
			setVariableValue("descricaoUrlVerificacao", descricaoUrlQRCode);
		}
		addRecursoExtra();
	}
	
	// Hook for subclasses to fill additional report variables
	public void addRecursoExtra() throws JRScriptletException {
		
	}

	/**
	 * The field must hold a String because the cast is unguarded; an empty code or a failed field
	 * read gives "".
	 */
	public String getDescricaoCNAE() {
		try {
	        String codigoCNAE = (String) getFieldValue("codigoCNAE");
	        Properties prop = getProperties(codigoCidade, "cnae", null, padraoXsd);
	        if (prop == null || codigoCNAE.isEmpty()) {
	        	return "";
	        }
	        // The trimmed code is reformatted by Util.formatCNAE9 before lookup, so keys in
	        // cnae.properties must match that format.
	        codigoCNAE = Util.formatCNAE9(codigoCNAE.trim());
	        return prop.getProperty(codigoCNAE, "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do CNAE.", e);
			return "";
		}
	}
	
	public String getDescricaoItemListaServico() {
		try {
	        String codigoItemListaServico = (String) getFieldValue("codigoItemListaServico");
	        Properties prop = getProperties(codigoCidade, "itemListaServico", null, padraoXsd);
	        if (prop == null || codigoItemListaServico.isEmpty()) {
	        	return "";
	        }
	        // Keys in itemListaServico.properties must match the output of
	        // Util.formatItemListaServico.
	        codigoItemListaServico = Util.formatItemListaServico(codigoItemListaServico.trim());
	        return prop.getProperty(codigoItemListaServico, "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Item Lista Serviço", e);
			return "";
		}
	}
	
	public String getDescricaoNaturezaOperacao() {
		try {
	        String codigoNaturezaOperacao = (String) getFieldValue("codigoNaturezaOperacao");
	        Properties prop = getProperties(codigoCidade, "naturezaOperacao", null, padraoXsd);
	        if (prop == null || codigoNaturezaOperacao.isEmpty()) {
	        	return "";
	        }
	        // Unlike CNAE, this code is only trimmed before lookup, not reformatted.
	        return prop.getProperty(codigoNaturezaOperacao.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição da Natureza da Operação", e);
			return "";
		}
	}
	
	public String getDescricaoRegimeEspecialTributacao() {
		try {
	        String codigoRegimeEspecialTributacao = (String) getFieldValue("codigoRegimeEspecialTributacao");
	        Properties prop = getProperties(codigoCidade, "regimeEspecialTributacao", null, padraoXsd);
	        if (prop == null || codigoRegimeEspecialTributacao.isEmpty()) {
	        	return "";
	        }
	        return prop.getProperty(codigoRegimeEspecialTributacao.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Regime Especial Tributação", e);
			return "";
		}
	}
	
	public String getDescricaoMunicipioPrestador() {
		try {
	        String codigoMunicipioPrestador = (String) getFieldValue("codigoMunicipioPrestador");
	        // The fixed path cidadesIbge.properties skips the per-city fallback, so one cached
	        // table serves the prestador, prestação, tomador and prefeitura lookups.
	        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);
	        if (prop == null || codigoMunicipioPrestador.isEmpty()) {
	        	return "";
	        }
	        return prop.getProperty(codigoMunicipioPrestador.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio do Prestador", e);
			return "";
		}
	}
	
	public String getDescricaoMunicipioPrestacao() {
		try {
	        String codigoMunicipioPrestacao = (String) getFieldValue("codigoMunicipioPrestacao");
	        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);
	        if (prop == null || codigoMunicipioPrestacao.isEmpty()) {
	        	return "";
	        }
	        return prop.getProperty(codigoMunicipioPrestacao.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio de Prestação", e);
			return "";
		}
	}
	
	public String getDescricaoMunicipioTomador() {
		try {
	        String codigoMunicipioTomador = (String) getFieldValue("codigoMunicipioTomador");
	        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);
	        if (prop == null || codigoMunicipioTomador.isEmpty()) {
	        	return "";
	        }
	        return prop.getProperty(codigoMunicipioTomador.trim(), "");
		} catch (JRScriptletException e) {
			logger.error("Erro ao processar a descrição do Municipio do Tomador", e);
			return "";
		}
	}
	
	/**
	 * Looks up the report's own city code, untrimmed, in the IBGE table; no field is read, so no
	 * scriptlet exception can arise.
	 */
	public String getDescricaoMunicipioPrefeitura() {
        Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties", padraoXsd);
        if (prop != null && !codigoCidade.isEmpty()) {
        	return prop.getProperty(codigoCidade, "");
        }
        return "";
	}
	
	/**
	 * Lets validaCaminho search the fallback paths using the instance's current standard.
	 */
	protected Properties getProperties(String codigoCidade, String propertyName) {
		return getProperties(codigoCidade, propertyName, null, padraoXsd);
	}
	
	@Deprecated
	protected Properties getProperties(String codigoCidade, String propertyName, String caminho) {
		return getProperties(codigoCidade, propertyName, caminho, padraoXsd);
	}
	
	/**
	 * The result is never null. When no file resolves, an empty Properties is returned and not
	 * cached, so the search repeats on the next call and lookups return their defaults. An
	 * IOException while reading is rethrown as a RuntimeException.
	 */
	protected Properties getProperties(String codigoCidade, String propertyName, String caminho, String padraoXsd ) {
    	logger.debug("Method - getProperties");    	    	    	
        caminho = validaCaminho(codigoCidade, propertyName, caminho, padraoXsd);
        Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
        if (prop == null) {
            prop = new Properties();
    		InputStream stream = null;
    		try {
    			// getSystemResource returns null for a missing file; the exception that follows is
    			// caught and leaves stream null.
    			stream = ClassLoader.getSystemResource(caminho).openStream();
    		} catch (Exception e) {
				logger.debug("Arquivo não localizado: " + caminho );
			}
    		
    		try {
                if ( stream != null ) {
                	prop.load(stream);
                	// Stored only after a successful load, under the city and property name given
                	// by the caller.
                	propCache.put(codigoCidade, propertyName, prop);
                }                
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
		}
    	
		return prop;
	}
	
	


	// Without an explicit path, falls back from city-specific to generic properties files
	private String validaCaminho( String codigoCidade, String propertyName, String caminho, String padraoXsd ) {
		// Example with standard "EL", city "1234567" and name "cnae": tries
		// el/1234567/cnae.properties, then danfse/el/cnae.properties, then el/cnae.properties, and
		// finally returns cnae.properties without checking it.
		if ( caminho == null ) {
			caminho = padraoXsd.toLowerCase() + "/" + codigoCidade + "/" + propertyName + EXTENCAO_PROPERTIES;
			if ( ClassLoader.getSystemResource(caminho) == null) {
				caminho = "danfse/" +  padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;
				if ( ClassLoader.getSystemResource(caminho) == null) {
					caminho = padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;
					if ( ClassLoader.getSystemResource(caminho) == null) {
			            caminho = propertyName + EXTENCAO_PROPERTIES;
					}
				}				
			}
		}		
		
		return caminho;
	}
	
	/**
	 * Returns the URL stored under the environment number, or null when that key is absent.
	 */
	private String obterUrlSiteVerificacao(String codigoCidade, Integer ambiente ) {
		Properties properties;
		String cidadeUrl;
		
		properties = getProperties(codigoCidade, "urlSiteVerificacao", null );
		cidadeUrl = "";
		 
		if ( properties != null ) {
			cidadeUrl = properties.getProperty( ambiente != null ? ambiente.toString() : "");			
		}
		return cidadeUrl;
	}
	
	/**
	 * Reads key "url" from urlQrCode.properties; returns null when the key is absent, which
	 * afterDetailEval treats like an empty value.
	 */
	private String obterUrlQrCode(String codigoCidade ) {
		Properties properties;
		String cidadeUrl;
		
		properties = getProperties(codigoCidade, "urlQrCode", null );
		cidadeUrl = "";
		 
		if ( properties != null ) {
			cidadeUrl = properties.getProperty( "url" );			
		}
		return cidadeUrl;
	}
	
}
