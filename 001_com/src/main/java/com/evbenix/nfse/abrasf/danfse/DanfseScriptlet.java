/*
 * Fills report variables for each detail row with human-readable descriptions looked up from
 * properties files. It covers CNAE, service-list item, nature of operation, special tax regime,
 * and the provider, taker and service-location municipalities. afterDetailEval first stores the
 * municipality code and XSD standard from report parameters in fields, and the description getters
 * then read those fields when choosing which file to load. validaCaminho picks a file path by
 * falling back from city-specific to generic locations. getProperties loads that file through the
 * system class loader and keeps loaded files in a per-instance cache.
 */
package com.evbenix.nfse.abrasf.danfse;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.ReportUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Keyed by (codigoCidade, propertyName). Holds only files that were actually loaded; padraoXsd
	 * is not part of the key, so one instance reuses an entry whatever standard is passed later.
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();

	private static final Logger log = Logger.getLogger(DanfseScriptlet.class);

	private static final String EXTENCAO_PROPERTIES = ".properties";

	// Variaveis
	protected String codigoCidade;
	protected String padraoXsd;

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		// Armazena o código do município da variavel
		codigoCidade = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
		// The false flag lets PADRAO_XSD be undeclared without an exception; the null it then
		// returns also becomes "null" here.
		padraoXsd = ReportUtils.formatarPadraoXsd(String.valueOf((getParameterValue("PADRAO_XSD", false))));

		// Testa se o campo não é nulo antes de atribuir o valor para as variaveis
		if (getFieldValue("cnaeMunicipio") != null) {
			setVariableValue("descricaoCNAE", getDescricaoCNAE());
		}

		if (getFieldValue("itemListaServico") != null) {
			setVariableValue("descricaoListaServico", getDescricaoItemListaServico());
		}

		if (getFieldValue("naturezaOperacao") != null) {
			setVariableValue("descricaoNatOp", getDescricaoNaturezaOperacao());
		}

		if (getFieldValue("regimeEspecialTributacao") != null) {
			setVariableValue("descricaoRegime", getDescricaoRegimeEspecialTributacao());
		}

		if (getFieldValue("codigoCidadePrestador") != null) {
			setVariableValue("nomeCidadePrestador", getDescricaoMunicipioPrestador());
		}

		if (getFieldValue("codigoCidadeTomador") != null) {
			setVariableValue("nomeCidadeTomador", getDescricaoMunicipioTomador());
		}

		if (getFieldValue("codigoCidadePrestacao") != null) {
			setVariableValue("nomeCidadePrestacao", getDescricaoMunicipioPrestacao());
		}

	}

	public String getDescricaoCNAE() {
		try {
			String codigoCNAE = (String) getFieldValue("cnaeMunicipio");

			Properties prop = getProperties(codigoCidade, "cnae", null, padraoXsd);

			if (prop == null || codigoCNAE == null || codigoCNAE.isEmpty()) {
				return "";
			} else {
				// The code is normalised by Util.formatCNAE9 so it matches the key format used in
				// the file; a code that formats differently simply yields "".
				codigoCNAE = Util.formatCNAE9(codigoCNAE.trim());
				return prop.getProperty(codigoCNAE, "");
			}
		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição do CNAE.", e);
			return "";
		}
	}

	public String getDescricaoMunicipioPrestador() {
		try {
			String codigoMunicipioPrestador = (String) getFieldValue("codigoCidadePrestador");

			// An explicit path is given, so padraoXsd is not used for the path, and the cache key
			// ("cidadesIbge", null) is shared with the tomador and prestação lookups and
			// obterNomeCidade.
			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge" + EXTENCAO_PROPERTIES, padraoXsd);

			if (prop == null || codigoMunicipioPrestador == null || codigoMunicipioPrestador.isEmpty()) {
				return "";
			} else {
				return prop.getProperty(codigoMunicipioPrestador.trim(), "");
			}
		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição do Municipio do Prestador", e);
			return "";
		}
	}

	public String getDescricaoItemListaServico() {
		try {
			String codigoItemListaServico = (String) getFieldValue("itemListaServico");

			// Calls the deprecated overload, which forwards the current padraoXsd field, so the
			// result is the same as with the four-argument form.
			Properties prop = getProperties(codigoCidade, "itemListaServico", null);

			if (prop == null || codigoItemListaServico == null || codigoItemListaServico.isEmpty()) {
				return "";
			} else {
				codigoItemListaServico = Util.formatItemListaServico(codigoItemListaServico.trim());
				return prop.getProperty(codigoItemListaServico, "");
			}
		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição do Item Lista Serviço", e);
			return "";
		}
	}

	public String getDescricaoNaturezaOperacao() {
		try {
			String codigoNaturezaOperacao = (String) getFieldValue("naturezaOperacao");

			Properties prop = getProperties(codigoCidade, "naturezaOperacao", null, padraoXsd);

			if (prop == null || codigoNaturezaOperacao == null || codigoNaturezaOperacao.isEmpty()) {
				return "";
			} else {
				return prop.getProperty(codigoNaturezaOperacao.trim(), "");
			}
		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição da Natureza da Operação", e);
			return "";
		}
	}

	public String getDescricaoRegimeEspecialTributacao() {
		try {
			String codigoRegimeEspecialTributacao = (String) getFieldValue("regimeEspecialTributacao");

			Properties prop = getProperties(codigoCidade, "regimeEspecialTributacao", null, padraoXsd);

			if (prop == null || codigoRegimeEspecialTributacao == null || codigoRegimeEspecialTributacao.isEmpty()) {
				return "";
			} else {
				return prop.getProperty(codigoRegimeEspecialTributacao.trim(), "");
			}

		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição do Regime Especial Tributação", e);
			return "";
		}
	}

	public String getDescricaoMunicipioTomador() {
		try {
			String codigoMunicipioTomador = (String) getFieldValue("codigoCidadeTomador");

			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge" + EXTENCAO_PROPERTIES, padraoXsd);

			if (prop == null || codigoMunicipioTomador == null || codigoMunicipioTomador.isEmpty()) {
				return "";
			} else {
				return prop.getProperty(codigoMunicipioTomador.trim(), "");
			}

		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição do Municipio do Tomador", e);
			return "";
		}
	}

	public String getDescricaoMunicipioPrestacao() {
		try {
			String codigoMunicipioPrestacao = (String) getFieldValue("codigoCidadePrestacao");

			Properties prop = getProperties("cidadesIbge", null, "cidadesIbge" + EXTENCAO_PROPERTIES, padraoXsd);

			if (prop == null || codigoMunicipioPrestacao == null || codigoMunicipioPrestacao.isEmpty()) {
				return "";
			} else {
				return prop.getProperty(codigoMunicipioPrestacao.trim(), "");
			}

		} catch (JRScriptletException e) {
			log.error("Erro ao processar a descrição do Municipio de Prestação", e);
			return "";
		}
	}

	/**
	 * Metodo para preencher as propriedades no scriptlet
	 * 
	 * @param caminho
	 *            path do arquivo de properties
	 * @return Properties
	 */
	@Deprecated
	protected Properties getProperties(String codigoCidade, String propertyName, String caminho) {
		// Delegates using the instance's padraoXsd field rather than a caller-supplied value.
		return getProperties(codigoCidade, propertyName, caminho, padraoXsd);
	}

	/**
	 * Metodo para preencher as propriedades no scriptlet
	 * 
	 * @param caminho
	 *            path do arquivo de properties
	 * @return Properties
	 */
	protected Properties getProperties(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
		log.debug("Method - getProperties");
		// The path is resolved before the cache check, so the class-loader probes in validaCaminho
		// run on every call, even on a cache hit.
		caminho = validaCaminho(codigoCidade, propertyName, caminho, padraoXsd);
		Properties prop = (Properties) propCache.get(codigoCidade, propertyName);
		if (prop == null) {
			prop = new Properties();
			InputStream stream = null;
			try {
				// getSystemResource returns null for a missing file, and the resulting
				// NullPointerException is caught here, leaving stream null.
				stream = ClassLoader.getSystemResource(caminho).openStream();
			} catch (Exception e1) {
				log.debug(e1.getMessage(), e1);
				log.debug("Arquivo não localizado");
			}
			try {
				// A missing file yields an empty, uncached Properties, never null, so lookups
				// return "" and the file is probed again on each row. A read failure is rethrown
				// unchecked and is not caught by the getters' JRScriptletException handlers.
				if (stream != null) {
					prop.load(stream);
					propCache.put(codigoCidade, propertyName, prop);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return prop;
	}

	private String validaCaminho(String codigoCidade, String propertyName, String caminho, String padraoXsd) {
		// Example with padraoXsd "v2", city "123", name "cnae": tries v2/123/cnae.properties, then
		// danfse/v2/cnae.properties, then v2/cnae.properties, and otherwise falls back to
		// cnae.properties without checking that the last one exists. A null padraoXsd throws here.
		if (caminho == null) {
			caminho = padraoXsd.toLowerCase() + "/" + codigoCidade + "/" + propertyName + EXTENCAO_PROPERTIES;

			// Não encontrou...então procurar um generico
			if (ClassLoader.getSystemResource(caminho) == null) {
				caminho = "danfse/" + padraoXsd.toLowerCase() + "/" + propertyName + EXTENCAO_PROPERTIES;

				// Não encontrou...então procurar um generico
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

	/**
	 * Obtem o nome da cidade a partir do código IBGE.
	 * 
	 * @param codigoCidade
	 * @return nome da cidade
	 */
	private String obterNomeCidade(String codigoCidade) {
		Properties properties = getProperties("cidadesIbge", null, "cidadesIbge" + EXTENCAO_PROPERTIES);
		// The code is trimmed and upper-cased before lookup. Because getProperty is called without
		// a default, an unknown code returns null, unlike the getters, which return "".
		return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";
	}

}
