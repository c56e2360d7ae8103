/*
 * A JasperReports scriptlet that, after each detail row is evaluated, turns the row's code fields
 * into readable descriptions and writes them to report variables. The municipality code from the
 * CODIGO_MUNICIPIO parameter picks which properties tables are read. Every lookup goes through
 * getProperties, which loads a table from the classpath and caches it by (municipality, table
 * name) in a map that lives as long as this scriptlet instance. City names come from one shared
 * cidadesIbge.properties table instead.
 */
package com.evbenix.nfse.ginfes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

// @formatter:off
public class DanfseScriptlet extends JRDefaultScriptlet {
	/**
	 * Keyed by (codigoCidade, propertyName); the city-name table is stored under ("cidadesIbge",
	 * null).
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();
	
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// A missing parameter becomes the text "null" through String.valueOf, so lookups would
		// then search a "null/" resource folder.
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		
		{ // Códigos CNAE
			String codigoCNAE = (String) getFieldValue("cnaeMunicipio");
			String descricaoCNAE = obterDescricaoCNAE(codigoCidade, codigoCNAE);
			setVariableValue("codigoCNAE", codigoCNAE);
			setVariableValue("descricaoCNAE", descricaoCNAE);
		}
		
		{ // Lista de serviço
			String codigoListaServico = (String) getFieldValue("itemListaServico");
			String descricaoListaServico = obterDescricaoListaServico(codigoCidade, codigoListaServico);
			setVariableValue("descricaoListaServico", descricaoListaServico);
		}
		
		{ // Natureza da operação
			String codigoNatOp = (String) getFieldValue("naturezaOperacao");
			String descricaoNatOp = obterNaturezaOperacao(codigoCidade, codigoNatOp);
			setVariableValue("descricaoNatOp", descricaoNatOp);
		}
		
		{ // Regime especial de tributacao
			String descricaoRegime = null;
			String codigoRegime = (String) getFieldValue("regimeEspecialTributacao");
			// A null code skips the lookup and sets an empty string.
			if(codigoRegime != null) {
				descricaoRegime = obterRegimeEspecialTributacao(codigoCidade, codigoRegime);
			}
			else {
				descricaoRegime = "";
			}
			setVariableValue("descricaoRegime", descricaoRegime);
		}
		
		// Failures here are only logged, so the row still renders without a city name.
		try { // Nome da cidade do prestador
		
			// A missing or empty provider city falls back to the report's municipality.
			String codigoCidadePrestador = ((getFieldValue("codigoCidadePrestador") != null)? (String)getFieldValue("codigoCidadePrestador") : null);
			
			if (codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()){
				codigoCidadePrestador = codigoCidade;
			}
					
			String nomeCidadePrestador = ((codigoCidadePrestador != null)? obterNomeCidade(codigoCidadePrestador) : null);
			
			// When no name is found, the variable is not set.
			if (nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()){
				setVariableValue("nomeCidadePrestador", nomeCidadePrestador);
			}
		
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		
		try { // Nome da cidade do tomador
			
			String codigoIbgeCidadeTomador = ((getFieldValue("codigoCidadeTomador") != null)? (String)getFieldValue("codigoCidadeTomador") : null);
			// Unlike the provider block, there is no fallback to the report municipality.
			String nomeCidadeTomador = ((codigoIbgeCidadeTomador  != null)? obterNomeCidade(codigoIbgeCidadeTomador) : null);
			
			if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()){
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
			}
		
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		
	}
	
	
	private String obterDescricaoCNAE(String codigoCidade, String codigoCNAE) {
		Properties properties = getProperties(codigoCidade, "cnae", null);
		
		final boolean cnaeNulo = codigoCNAE == null
				|| codigoCNAE.isEmpty();

		// A code is looked up first as trimmed, then with non-digits removed. For example,
		// "62.01-5/01" is tried as is and then as "6201501".
		codigoCNAE = !cnaeNulo ? codigoCNAE.trim() : "";
		
		if(!cnaeNulo && properties != null) {
			if(properties.getProperty(codigoCNAE) != null && !properties.getProperty(codigoCNAE).isEmpty()) {
				return properties.getProperty(codigoCNAE);
			}
			else {
				// Tenta novamente apenas com os dígitos do código
				codigoCNAE = codigoCNAE.replaceAll("\\D", "");
				
				if(properties.getProperty(codigoCNAE) != null && !properties.getProperty(codigoCNAE).isEmpty()) {
					return properties.getProperty(codigoCNAE);
				}
			}
		}
		return "";
	}

	private String obterNomeCidade(String codigoCidade){
		 
		String nomeCidade = "";
		
		Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		
		if(properties != null){
			// getProperty returns null for an unknown code, so callers check for null and empty.
			nomeCidade = properties.getProperty(codigoCidade.trim().toUpperCase());
		}
		
		return nomeCidade;
		
	}
	
	private String obterDescricaoListaServico(String codigoCidade, String codigoListaServico) {
		// There is no digits-only retry here. An unknown code yields null, while a null or empty
		// code yields "".
		return ((codigoListaServico != null && !codigoListaServico.isEmpty()) ? getProperties(codigoCidade, "listaServico", null).getProperty(codigoListaServico.trim()) : "");
	}

	private String obterNaturezaOperacao(String codigoCidade, String codigoNatureza) {
		return ((codigoNatureza != null && !codigoNatureza.isEmpty()) ? getProperties(codigoCidade, "naturezaOperacao", null).getProperty(codigoNatureza.trim()) : "");
	}
	
	private String obterRegimeEspecialTributacao(String codigoCidade, String codigoRegime) {
		return ((codigoRegime != null && !codigoRegime.isEmpty()) ? getProperties(codigoCidade, "regimeEspecialTributacao", null).getProperty(codigoRegime.trim()) : "");
	}

	private Properties getProperties(String codigoCidade, String propertyName, String caminho) {
		
		if(caminho == null || caminho.trim().isEmpty()){
			// For example, municipality 1234567 and table "cnae" resolve to
			// "1234567/cnae.properties".
			caminho = codigoCidade + "/" + propertyName + ".properties";
		}
		
		// The cache key ignores caminho, so one (codigoCidade, propertyName) pair must always map
		// to one path.
		Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
		if(prop == null) {
			prop = new Properties();
			// A missing resource gives an empty table; only a table that loaded is cached.
			InputStream stream = this.getClass().getClassLoader().getResourceAsStream(caminho);
			try {
				if(stream == null) {
					// Because nothing is cached here, a missing resource is searched for again on
					// every call.
					return prop;
				}
				prop.load(stream);
				propCache.put(codigoCidade, propertyName, prop);
			} catch (IOException e) {
				// This is rethrown unchecked. It is not caught by the CNAE, service-list, nature
				// or regime blocks, so it escapes afterDetailEval.
				throw new RuntimeException(e);
			}
		}
		return prop;
	}
}
