/*
 * Fills JasperReports variables with readable descriptions of the codes in each detail row. After
 * each detail evaluation, afterDetailEval stores the municipality code and the XSD pattern from
 * report parameters. Then atribuiVariaveis and the addRecursoExtra hook read fields, look each
 * code up in a properties file and write the text into a variable. Properties files are found on
 * the system classpath by a fallback search over pattern and municipality. Files that were loaded
 * are cached per scriptlet instance, keyed by municipality and property name.
 */
package com.evbenix.nfse.danfse;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.ReportUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

	private static final Logger LOGGER = Logger.getLogger(DanfseScriptlet.class);
	
	/**
	 * Loaded Properties keyed by (municipality code, property name). For path-based lookups the
	 * name is null, so the first key alone identifies them. Only files that were found are stored.
	 */
	private final MultiKeyMap propCache = new MultiKeyMap();
	
	protected static final String SLASH = "/";
	protected static final String DANFSE = "danfse";
	protected static final String PROPERTIES = ".properties";
	protected static final String CIDADES_IBGE = "cidadesIbge";
	protected static final String CIDADES_IBGE_PROPERTIES = "cidadesIbge.properties";
	
	/**
	 * Format arguments are the variable name, the value and the municipality code.
	 */
	protected static final String MSG_ERRO_ATRIBUI_VARIAVEL = "Erro ao gravar a variavel [%1s] com o valor [%2s], municipio [%3s].";
	
	/**
	 * Reset on every afterDetailEval from CODIGO_MUNICIPIO; it selects the per-municipality file
	 * in the lookup chain and is part of the cache key.
	 */
	protected String codigoCidade;
	/**
	 * Formatted PADRAO_XSD value, used as the first folder of every searched path.
	 */
	protected String padraoXsd;
	
    /**
     * @see net.sf.jasperreports.engine.JRDefaultScriptlet#afterDetailEval()
     */
    @Override
    public void afterDetailEval() throws JRScriptletException {
    	super.afterDetailEval();
		
    	// Both fields must be set before atribuiVariaveis, since every lookup path and cache key
    	// uses them; a null parameter becomes the text "null" through String.valueOf.
    	this.codigoCidade = String.valueOf(this.getParameterValue("CODIGO_MUNICIPIO"));
    	// The false flag fetches PADRAO_XSD without requiring it to be a declared report
    	// parameter.
    	this.padraoXsd = ReportUtils.formatarPadraoXsd(String.valueOf(this.getParameterValue("PADRAO_XSD", false)));
    	
    	// Base variables are set first and the subclass hook runs after, so a subclass can
    	// overwrite any of them.
    	atribuiVariaveis();
    	addRecursoExtra();
    }
    
    protected void atribuiVariaveis() throws JRScriptletException {
    	atribuiVariavel("descricaoCNAE", getDescricaoCNAE()); 
    	atribuiVariavel("descricaoItemListaServico", getDescricaoItemListaServico());
    	atribuiVariavel("descricaoNaturezaOperacao", getDescricaoNaturezaOperacao());
    	atribuiVariavel("descricaoRegimeEspecialTributacao", getDescricaoRegimeEspecialTributacao());    	
    	atribuiVariavel("descricaoMunicipioPrestador", getDescricaoMunicipioPrestador());
    	atribuiVariavel("descricaoMunicipioPrestacao", getDescricaoMunicipioPrestacao());
    	atribuiVariavel("descricaoMunicipioTomador", getDescricaoMunicipioTomador());
    	
    	// Environment key "1" is read from urlSiteVerificacao; only a null from an overriding
    	// obterUrlSiteVerificacao skips the variable, otherwise ". " is appended to what was
    	// found.
    	String descricaoUrlVerificacao = obterUrlSiteVerificacao(this.codigoCidade, 1);
    	
    	if (descricaoUrlVerificacao != null) {
    		descricaoUrlVerificacao = descricaoUrlVerificacao + ". ";
    		atribuiVariavel("descricaoUrlVerificacao", descricaoUrlVerificacao);
    	}
    	
    	// A non-empty QR code URL overwrites descricaoUrlVerificacao, so it takes precedence over
    	// the site URL set above.
    	String descricaoUrlQrCode = obterUrlQrCode(this.codigoCidade);
    	if (descricaoUrlQrCode != null && !descricaoUrlQrCode.isEmpty()) {
    		atribuiVariavel("descricaoUrlVerificacao", descricaoUrlQrCode);
    	}
    }

    /**
     * Ponto de extensao para subclasses atribuirem variaveis adicionais.
     */
    protected void addRecursoExtra() throws JRScriptletException {
    }

	protected String getDescricaoCNAE() {
		
		String codigoCNAE = buscarValorCampo("codigoCNAE");
		String descricaoCNAE;
		
		// A missing field yields "" without a lookup; the check is needed because formatarCnae
		// trims its argument and would throw on null.
		if (codigoCNAE == null) {
			descricaoCNAE = "";
		} else {
			// The code is normalised by Util.formatCNAE9 before it serves as the key in the
			// municipality's cnae file.
			descricaoCNAE = getValorPropriedadePorNome(this.codigoCidade, "cnae", formatarCnae(codigoCNAE), "");
		}
		
		return descricaoCNAE;
	}

	protected String getDescricaoItemListaServico() {
		
		String codigoItemListaServico = buscarValorCampo("codigoItemListaServico");
		String descricaoItemLista;
		
		if (codigoItemListaServico == null) {
			descricaoItemLista = "";
		} else {
			descricaoItemLista = getValorPropriedadePorNome(this.codigoCidade, "itemListaServico", formatarItemLista(codigoItemListaServico), "");
		}
		
		return descricaoItemLista;
	}

	protected String getDescricaoNaturezaOperacao() {
		
		// No null check is needed here: a null or empty code skips the lookup inside
		// getValorPropriedade and gives "".
		String codigoNaturezaOperacao = buscarValorCampo("codigoNaturezaOperacao");
		
		return getValorPropriedadePorNome(this.codigoCidade, "naturezaOperacao", codigoNaturezaOperacao, "");
	}

	protected String getDescricaoRegimeEspecialTributacao() {
		
		String codigoRegimeEspecialTributacao = buscarValorCampo("codigoRegimeEspecialTributacao");
		
		return getValorPropriedadePorNome(this.codigoCidade, "regimeEspecialTributacao", codigoRegimeEspecialTributacao, "");
	}

	protected String getDescricaoMunicipioPrestador() {
		
		String codigoMunicipioPrestador = buscarValorCampo("codigoMunicipioPrestador");
		
		return getDescricaoMunicipio(codigoMunicipioPrestador);
	}

	protected String getDescricaoMunicipioPrestacao() {
		
		String codigoMunicipioPrestacao = buscarValorCampo("codigoMunicipioPrestacao");
		
		return getDescricaoMunicipio(codigoMunicipioPrestacao);
	}

	protected String getDescricaoMunicipioTomador() {
		
		String codigoMunicipioTomador = buscarValorCampo("codigoMunicipioTomador");
		
		return getDescricaoMunicipio(codigoMunicipioTomador);
	}

	protected String getDescricaoMunicipioPrefeitura() {
		// Uses the report's own municipality parameter rather than a field value.
		return getDescricaoMunicipio(this.codigoCidade);
	}

	protected String obterUrlSiteVerificacao(String codigoCidade, Integer ambiente) {
		// The environment number becomes the key as text, e.g. 1 is looked up as "1".
		return getValorPropriedadePorNome(codigoCidade, "urlSiteVerificacao", String.valueOf(ambiente), "");
	}

	protected String obterUrlQrCode(String codigoCidade) {
		return getValorPropriedadePorNome(codigoCidade, "urlQrCode", "url", "");
	}
	
	protected String getValorPropriedadePorNome(String codigoCidade, String nomePropriedade, String codigoPropriedade, String valorPadrao) {
		// Resolves the file by name through the fallback chain, then reads one key; any miss
		// returns valorPadrao.
		return getValorPropriedade(getPropertiesPorNome(codigoCidade, nomePropriedade), codigoPropriedade, valorPadrao);
	}

	protected String getValorPropriedadePorCaminho(String codigoCidade, String caminhoPropriedade, String codigoPropriedade, String valorPadrao) {
		// Reads from an explicit classpath path, which bypasses the fallback search.
		return getValorPropriedade(getPropertiesPorCaminho(codigoCidade, caminhoPropriedade), codigoPropriedade, valorPadrao);
	}

	protected Properties getPropertiesPorNome(String codigoCidade, String nomePropriedade) {
		return getProperties(codigoCidade, nomePropriedade, null, this.padraoXsd);
	}
	
	protected Properties getPropertiesPorCaminho(String codigoCidade, String caminhoPropriedade) {
		return getProperties(codigoCidade, null, caminhoPropriedade, this.padraoXsd);
	}
	
	protected Properties getProperties(String codigoCidade, String propertyName, String caminho, String padraoXsd) {

		LOGGER.debug("Metodo - getProperties");
		
		// A cached entry skips the path search entirely. A file that cannot be found gives a new
		// empty Properties that is not cached, so the search runs again on the next call. The
		// result is never null.
		Properties cache = (Properties) this.propCache.get(codigoCidade, propertyName);
		final Properties properties;
		
		if (cache == null) {
			String caminhoPropriedade = retornarCaminhoPropriedade(padraoXsd, codigoCidade, propertyName, caminho);
			InputStream arquivo = buscarArquivoProperties(caminhoPropriedade);
			
			if (arquivo == null) {
				properties = new Properties();
			} else {
				properties = carregarArquivoProperties(arquivo);
				// Grava no cache
				this.propCache.put(codigoCidade, propertyName, properties);
			}
		} else {
			properties = cache;
		}
		
		return properties;
	}

	protected String formatarCnae(String codigoCNAE) {
		return Util.formatCNAE9(codigoCNAE.trim());
	}

	protected String formatarItemLista(String codigoItemListaServico) {
		return Util.formatItemListaServico(codigoItemListaServico.trim());
	}
	
	/**
	 * Returns null when the field is absent from the report, because the lookup exception is only
	 * logged at debug level.
	 */
	protected String buscarValorCampo(String nomeCampo) {
		
		String valorCampo = null;
		
		try {
			valorCampo = (String) getFieldValue(nomeCampo);
		} catch (JRScriptletException e) {
			LOGGER.debug("Campo nao encontrado: " + nomeCampo, e);
		}
		
		return valorCampo;
	}

	protected void atribuiVariavel(String nomeVariavel, String valorVariavel) {
		// Null values are skipped, so the variable keeps its previous value; a failing assignment
		// is logged as a warning and the remaining assignments still run.
		if (valorVariavel != null) {
            try {
                this.setVariableValue(nomeVariavel, valorVariavel);
            } catch (JRScriptletException e) {
                LOGGER.warn(String.format(MSG_ERRO_ATRIBUI_VARIAVEL, nomeVariavel, valorVariavel, this.codigoCidade));
                LOGGER.debug(e.getMessage(), e);
            }
        }
	}

	protected String getDescricaoMunicipio(String codigoMunicipio) {
		// Every municipality name comes from the shared cidadesIbge.properties, cached under the
		// cidadesIbge key whatever the report's municipality is; the code is used unformatted as
		// the key.
		return getValorPropriedadePorCaminho(CIDADES_IBGE, CIDADES_IBGE_PROPERTIES, codigoMunicipio, ""); 
	}

	/**
	 * Sem caminho informado, procura o arquivo na ordem: especifico da cidade,
	 * pasta danfse do fornecedor, pasta do fornecedor e raiz.
	 */
	protected String retornarCaminhoPropriedade(String fornecedor, String codigoCidade, String propriedade, String caminho) {
		
		String caminhoFinal;
		
		if (StringUtils.isBlank(caminho)) {
			String caminhoArquivo = propriedade + PROPERTIES;
			String caminhoPropriedade = fornecedor + SLASH + caminhoArquivo;
			String caminhoFornecedor = DANFSE + SLASH + caminhoPropriedade;
			// With fornecedor "p", codigoCidade "c" and propriedade "cnae" the candidates are
			// "p/c/cnae.properties", "danfse/p/cnae.properties", "p/cnae.properties" and
			// "cnae.properties".
			String caminhoCidade = fornecedor + SLASH + codigoCidade + SLASH + caminhoArquivo;
			
			if (validarExistenciaArquivo(caminhoCidade)) {
				caminhoFinal = caminhoCidade;
			} else if (validarExistenciaArquivo(caminhoFornecedor)) {
				caminhoFinal = caminhoFornecedor;
			} else if (validarExistenciaArquivo(caminhoPropriedade)) {
				caminhoFinal = caminhoPropriedade;
			} else if (validarExistenciaArquivo(caminhoArquivo)) {
				caminhoFinal = caminhoArquivo;
			} else {
				// No candidate exists, so the blank caminho argument is passed on as the result.
				caminhoFinal = caminho;
			}
			
		} else {
			// An explicit path is used as given, without checking that the resource exists.
			caminhoFinal = caminho;
		}

		return caminhoFinal;
	}

	private boolean validarExistenciaArquivo(String caminho) {
		// Existence is tested by opening the resource, so the chosen candidate is opened here and
		// again in getProperties.
		return buscarArquivoProperties(caminho) != null;
	}

	private InputStream buscarArquivoProperties(String caminho) {

		InputStream stream = null;
		
		try {
			// getSystemResource returns null for a missing resource, so openStream throws and the
			// catch turns that into a null result; only the system class loader is searched.
			stream = ClassLoader.getSystemResource(caminho).openStream();
		} catch (Exception e) {
			LOGGER.debug("Arquivo nao localizado: " + caminho, e);
		}

		return stream;
	}

	private Properties carregarArquivoProperties(InputStream arquivo) {

		Properties properties = new Properties();

		try {
			// A load failure is only logged, so the returned Properties may be empty or partly
			// filled; the stream is closed in every case.
			properties.load(arquivo);
		} catch (Exception e) {
			LOGGER.debug(e);
		} finally {
			try {
				arquivo.close();
			} catch (IOException e) {
				LOGGER.debug(e);
			}
		}

		return properties;
	}

	private String getValorPropriedade(Properties properties, String codigoPropriedade, String valorPadrao) {
		
		final String valor;
		
		// A null or empty code, or a key absent from the file, returns valorPadrao.
		if (properties != null
				&& StringUtils.isNotEmpty(codigoPropriedade)
				&& properties.containsKey(codigoPropriedade)) {
			valor = properties.getProperty(codigoPropriedade, valorPadrao);
		} else {
			valor = valorPadrao;
		}
		
		return valor;
	}
	
}
