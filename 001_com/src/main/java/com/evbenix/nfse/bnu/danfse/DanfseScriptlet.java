package com.evbenix.nfse.bnu.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

/**
 * Classe encarregada de obter as descrições entre outras informações nos
 * arquivos .properties
 */
public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Loaded files are cached by property name only, so the path is used just on the first load of
	 * each name. For example, the first municipality's "cnae" file serves every later municipality
	 * for this scriptlet instance.
	 */
	private final Map<String, Properties> propCache = new HashMap<String, Properties>();

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
	
		// Obtém o código IBGE do município a partir do parâmetro
		// CODIGO_MUNICIPIO
		String codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

		// Obtém o código CNAE do serviço
		String codigoCNAE = (String) getFieldValue("CodigoServico");
		// Left-pads the code with zeros to five characters: "123" becomes "00123", and codes of
		// five or more characters stay unchanged. A null code becomes "", which gives an empty
		// description.
		codigoCNAE = codigoCNAE != null ? "00000".substring(0,
				5 - (codigoCNAE.length() > 5 ? 5 : codigoCNAE.length()))
				+ codigoCNAE : "";

		// This lookup is outside any try block, so a failure to load the CNAE file stops the row.
		String descricaoCNAE = obterDescricaoCNAE(codigoCidade, codigoCNAE);
		setVariableValue("descricaoCNAE", descricaoCNAE);
		
		
		// Obtém o código de IBGE da cidade do prestador
		try {
			String codigoCidadePrestador = getFieldValue("codigoCidadePrestador") != null ? (String) getFieldValue("codigoCidadePrestador")  : null;
			// A null or empty provider city code falls back to the report's municipality code.
			codigoCidadePrestador = codigoCidadePrestador ==null || codigoCidadePrestador.isEmpty() ? codigoCidade: codigoCidadePrestador;
			String nomeCidadePrestador = codigoCidadePrestador != null ?  obterNomeCidade(codigoCidadePrestador) : null;
			// The variable is set only when a name is found. Otherwise this row leaves it
			// untouched.
			if(nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()){
				setVariableValue("nomeCidadePrestador", nomeCidadePrestador);  
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		
		// Obtém o código de IBGE da cidade do tomador
		try {
			String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null ? (String) getFieldValue("codigoCidadeTomador")  : null;
			String nomeCidadeTomador = codigoCidadeTomador != null ?  obterNomeCidade(codigoCidadeTomador) : null;
			if(nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()){
				setVariableValue("nomeCidadeTomador", nomeCidadeTomador);  
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		
	}
	/**
	 * Obtém a descrição do serviço a partir do código CNAE e do código IBGE do
	 * município
	 * 
	 * @param codigoIBGEMunicipio
	 * @param codigoCNAE
	 * @return
	 */
	private String obterDescricaoCNAE(String codigoIBGEMunicipio,
			String codigoCNAE) {
		Properties properties = getProperties("cnae", codigoIBGEMunicipio, null);
		// Returns the entry in upper case. A missing or empty entry gives "".
		return codigoCNAE != null && !codigoCNAE.isEmpty() ? properties
				.getProperty(codigoCNAE.trim()) != null
				&& !properties.getProperty(codigoCNAE.trim()).isEmpty() ? properties
				.getProperty(codigoCNAE.trim()).toUpperCase()
				: "" : "";
	}
	
	
	/**
	 * Obtém o nome da cidade a partir do código IBGE do
	 * município
	 * 
	 * @param codigoIBGEMunicipio
	 * @return
	 */
	private String obterNomeCidade(String codigoIBGEMunicipio) {
		Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		// The key is trimmed and upper-cased. A code with no entry returns null.
		return properties != null ? properties.getProperty(codigoIBGEMunicipio.trim().toUpperCase()) : "";
	}
	
	/**
	 * Obtém os valores de acordo com os parâmetros
	 * 
	 * 
	 * @param nomePropriedade
	 *            Nome responsável pelo arquivo .properties resposável pelo as
	 *            descrições dos campos
	 * @param codigoIBGEMunicipio
	 *            Código IBGE do município
	 * @param caminho
	 *            Caminho do arquivo .properties; se vazio, é montado a partir
	 *            do código do município e do nome da propriedade
	 * @return
	 */
	private Properties getProperties(String nomePropriedade, String codigoIBGEMunicipio, String caminho) {
		if (caminho == null || caminho.isEmpty()) {
			// For example, municipality code "1234567" and name "cnae" give
			// "1234567/cnae.properties".
			caminho = codigoIBGEMunicipio + "/" + nomePropriedade + ".properties";
		}
		Properties prop = propCache.get(nomePropriedade);
		if (prop == null) {
			prop = new Properties();
			InputStream stream = this.getClass().getClassLoader().getResourceAsStream(caminho);
			try {
				// A missing resource gives a null stream; the properties then stay
				// empty and are not cached.
				if (stream == null) {
					return prop;
				}
				prop.load(stream);
				propCache.put(nomePropriedade, prop);
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}
		}
		return prop;
	}

	private static final Logger log = Logger.getLogger(com.evbenix.nfse.sp.danfse.DanfseScriptlet.class);

}
