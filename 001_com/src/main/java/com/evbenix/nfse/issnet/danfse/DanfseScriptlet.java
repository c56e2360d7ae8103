/*
 * Fills three report variables after each detail row by looking up row codes in classpath
 * properties files: operation nature and municipal activity from per-city files, and the taker's
 * city name from a shared file. Every file goes through getProperties, which loads it once per
 * scriptlet and caches it.
 */
package com.evbenix.nfse.issnet.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet{

	/**
	 * Keyed by property name only, so the city code picks the path on the first load and later
	 * cities reuse that file.
	 */
	private final Map<String, Properties> propCache = new HashMap<String, Properties>();
	private final static Logger log = Logger.getLogger(DanfseScriptlet.class);
	
	@Override
	public void afterDetailEval() throws JRScriptletException {
		
		super.afterDetailEval();

		// Obtendo a natureza de operação
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		String codigoNaturezaOperacao = (String)getFieldValue("codigoNaturezaOperacao");
		String naturezaOperacao =  obterNaturezaOperacao(codigoCidade, codigoNaturezaOperacao != null ? codigoNaturezaOperacao.trim():"");
		
		// Atribuindo a natureza da operação
		setVariableValue("naturezaOperacao", naturezaOperacao);

		// Obtendo a atividade do munícipio
		String codigoTributacaoMunicipio = (String)getFieldValue("codigoTributacaoMunicipio");
		String atividadeMunicipio =  obterAtividadeMunicipio(codigoCidade, codigoTributacaoMunicipio != null ? codigoTributacaoMunicipio.trim():"");

		// Atribuindo a atividade municipal
		setVariableValue("atividadeMunicipio", atividadeMunicipio);
		// Only the taker city lookup is guarded; failures are logged and leave nomeCidadeTomador
		// at its default.
		try{
			String codigoCidadeTomador = getFieldValue("codigoMunicipioTomador") != null ? (String)getFieldValue("codigoMunicipioTomador") : null;
			String nomeCidadeTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;
			
			// Atribuindo o nome da cidade
			if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()){
				
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
				
			}
			
			// Se o nome for nulo ou vazio mantem o padrão
			
		}catch(Exception e){
			log.error(e.getMessage(), e);
		}
	}
	
	private String obterNomeCidade(String codigoCidade){

		Properties prop = getProperties("cidadesIbge", null, "cidadesIbge.properties");

		// Unknown codes yield null, which the caller skips.
		return (prop != null) ? prop.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}
	
	private String obterNaturezaOperacao(String codigoCidade,String codigoNatureza){
		// A blank code gives ""; an unknown code gives null.
		return (codigoNatureza != null && !codigoNatureza.isEmpty()) ? getProperties(codigoCidade, "naturezaOperacao", null).getProperty(codigoNatureza.trim()) : "";
	}
	
	private String obterAtividadeMunicipio(String codigoCidade, String codigoAtividade){
		return (codigoAtividade != null && !codigoAtividade.isEmpty()) ? getProperties(codigoCidade, "listaAtividades", null).getProperty(codigoAtividade.trim()) : "";
	}
	
	private Properties getProperties(String codigoCidade, String propertyName, String caminho){

		if(caminho == null || caminho.isEmpty()){
			// For city "3550308" and "listaAtividades" this builds
			// "3550308/listaAtividades.properties".
			caminho = codigoCidade + "/" + propertyName + ".properties";
		}

		Properties prop = propCache.get(propertyName);

		if (prop == null){

			prop = new Properties();

			InputStream stream = getClass().getClassLoader().getResourceAsStream(caminho);
			
			try {
				
				// A missing resource returns an empty, uncached Properties, so each later call
				// searches again and lookups return null.
				if (stream == null) {
					return prop;
				}
				prop.load(stream);
				propCache.put(propertyName, prop);

			} catch (IOException e) {
				log.error(e.getMessage(), e);
				// Not caught for the first two lookups in afterDetailEval.
				throw new RuntimeException(e);
			}
		}

		return prop;
	}
}
