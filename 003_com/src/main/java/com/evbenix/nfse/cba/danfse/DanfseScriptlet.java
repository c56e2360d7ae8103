/*
 * A JasperReports scriptlet that, after each detail row is evaluated, turns coded field values
 * into descriptive text and stores it in report variables. Each description is looked up in a
 * classpath properties table, which getProperties loads on first use and keeps in a per-instance
 * cache. The provider, customer and place-of-service city names all come from one shared city
 * table, and failures during those lookups are logged instead of thrown.
 */
package com.evbenix.nfse.cba.danfse;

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
	 * Keyed by the logical table name, so each table is read from the classpath at most once per
	 * scriptlet instance.
	 */
	private final Map<String, Properties> propCache = new HashMap<String, Properties>();
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		setVariableValue("descricaoCNAE", 
				obterDescricaoCNAE((String) getFieldValue("cnaeMunicipio")));
		
		setVariableValue("descricaoListaServico", 
				obterDescricaoListaServico((String) getFieldValue("itemListaServico")));

		// The field is trimmed before the null check inside obterNaturezaOperacao, so it must be
		// non-null here.
		setVariableValue("descricaoNatOp",
				obterNaturezaOperacao(((String) getFieldValue("naturezaOperacao")).trim()));

		String rt = null;
		String regimeTrib = (String) getFieldValue("regimeEspecialTributacao");
		if (regimeTrib!=null)
			rt = obterRegimeEspecialTributacao(regimeTrib);
		
		// A missing or empty description becomes "", and any other description is trimmed.
		setVariableValue("descricaoRegime", rt != null && !rt.isEmpty() ? rt.trim() : "");
		
		String cidadePrest;
		try {
			
			cidadePrest = getFieldValue("codigoCidadePrestador") != null
					? (String) getFieldValue("codigoCidadePrestador") : null;
			
			// Falls back to the municipality code passed as a report parameter
			if (cidadePrest == null || cidadePrest.isEmpty()) {
				Object object = getParameterValue("CODIGO_MUNICIPIO");
				// A null parameter becomes the text "null", which is then looked up as "NULL".
				cidadePrest = String.valueOf(object);
			}
			
			cidadePrest = (cidadePrest != null) ? obterNomeCidade(cidadePrest) : null;

			// When no name is found, the variable keeps its previous value instead of being
			// cleared.
			if (cidadePrest != null && !cidadePrest.isEmpty()) 
				setVariableValue("nomeCidadePrestador", cidadePrest);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		String cidadeTomador;
		try {
			cidadeTomador = getFieldValue("codigoCidadeTomador") != null
					? (String) getFieldValue("codigoCidadeTomador") : null;
			
			cidadeTomador = (cidadeTomador != null) ? obterNomeCidade(cidadeTomador) : null; 

			if (cidadeTomador != null && !cidadeTomador.isEmpty()) 
				setVariableValue("nomeCidadeTomador", cidadeTomador);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		String cidadePresta;
		try {
			cidadePresta = getFieldValue("codigoCidadePrestacao") != null
					? (String) getFieldValue("codigoCidadePrestacao") : null;
			
			cidadePresta = (cidadePresta != null) ? obterNomeCidade(cidadePresta) : null;

			if (cidadePresta != null && !cidadePresta.isEmpty()) 
				setVariableValue("nomeCidadePrestacao", cidadePresta);
			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}
	

	private String obterDescricaoCNAE(String cnae) {
		return (cnae != null && !cnae.isEmpty()) ? getProperties("cnae", null).getProperty(cnae.trim()) : "";
	}

	private String obterDescricaoListaServico(String listaServicos) {
		return (listaServicos != null && !listaServicos.isEmpty()) ? getProperties("listaServico", null).getProperty(listaServicos.trim()) : "";
	}
	
	private String obterNaturezaOperacao(String naturezaOperacao) {
		return (naturezaOperacao != null && !naturezaOperacao.isEmpty()) ? getProperties("naturezaOperacao", null).getProperty(naturezaOperacao.trim()) : "";
	}
	
	private String obterRegimeEspecialTributacao(String regimeEspecial) {
		return (regimeEspecial != null && !regimeEspecial.isEmpty()) ? getProperties("regimeEspecialTributacao", null).getProperty(regimeEspecial.trim()) : "";
	}
	
	private Properties getProperties(String key, String fileName) {
		// The default file name is derived from the key, e.g. "cnae" gives "cnaeCba.properties".
		if(fileName == null || fileName.trim().isEmpty())
			fileName = key + "Cba.properties";
		
		Properties prop = propCache.get(key);
		if (prop == null) {
			prop = new Properties();
			InputStream input = getClass().getClassLoader().getResourceAsStream(fileName);
			try {
				prop.load(input);
				// The table is cached only after a successful load, so a failed load is attempted
				// again on the next call.
				propCache.put(key, prop);
				return prop;
			} catch (IOException e) {
				// Wraps the checked IOException so that callers with no throws clause can still
				// propagate it.
				throw new RuntimeException(e);
			}
		}	
		return prop;
	}
	
	private String obterNomeCidade(String codigo) {
		Properties props = getProperties("cidadesIbge", "cidadesIbge.properties");
		
		// Codes are trimmed and upper-cased, so " 5103403 " is looked up as "5103403".
		return (props != null) ? props.getProperty(codigo.trim().toUpperCase()) : "";
		
	}
}
