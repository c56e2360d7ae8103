package com.evbenix.nfse.abaco.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

/**
 * Classe Scriptlet é usado para controlar o relatório Jasper durante a geração do PDF.
 */
public class DanfseScriptlet extends JRDefaultScriptlet {
	private final Map<String, Properties> propCache = new HashMap<String, Properties>();

	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();
		// Recuperando os parametros
		String codMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO")); //codigo Ibge
		Integer ambiente = (Integer) this.getParameterValue("AMBIENTE");
		// Obter a URL do site de verificacao
		String verificacao = "A autenticidade deste RPS pode ser confirmada em: \n" + obterUrlSiteVerificacao(codMunicipio, ambiente) + ". \n";
		// Set new Value
		this.setVariableValue("descricaoUrlVerificacao", verificacao + "Informe os dados solicitados.");

		// Descricao do codigo da lista de servicos
		this.setVariableValue("descricaoListaServico", this.obterDescricaoListaServico(codMunicipio, String.valueOf(this.getFieldValue("codigoListaServico"))));
		// Recuperar valores
		String ufTomador = this.getFieldValue("ufEnderecoTomador") != null ? (String) this.getFieldValue("ufEnderecoTomador") : null; //Sigla UF
		String codMunicTomador = this.getFieldValue("codigoCidadeTomador") != null ? (String) this.getFieldValue("codigoCidadeTomador") : null; //Codigo IBGE
		// Only a non-empty name sets nomeCidadeTomador, so the variable keeps its previous value
		// otherwise.
		String nomeMunicTomador = codMunicTomador != null ? this.obterNomeCidade(codMunicTomador) : null; //Nome do municipio
		// Setando nome do municipio
		if ((nomeMunicTomador != null) && !nomeMunicTomador.isEmpty()) {
			// Setando a concatenacao da unidade federativa a cidade
			this.setVariableValue("nomeCidadeTomador", (nomeMunicTomador + " - " + ufTomador));
		}
		// Buscando o nome da cidade de execucao do servico
		this.setVariableValue("DESCRICAO_MUNICIPIO", obterNomeCidade(codMunicipio));
	}

	/**
	 * Obtem o nome da cidade buscando-o de um arquivo de mapeamento
	 */
	private String obterNomeCidade(String codigoMunicipioIbge) {
		String nomeCidade = "";
		Properties props = this.getProperties("cidadesIbge", null, "cidadesIbge.properties");
		if (props != null) {
			// getProperty returns null for an unknown code, so the "" default is replaced and
			// callers may receive null.
			nomeCidade = props.getProperty(codigoMunicipioIbge.trim().toUpperCase());
		}
		return nomeCidade;
	}

	/**
	 * Obtem a descricao do item da lista de servicos do municipio pelo codigo
	 */
	private String obterDescricaoListaServico(String codMunicipio, String codigoListaServico) {
		String descricaoItem = "";
		Properties props = this.getProperties(codMunicipio, "listaServico", null);
		if (props != null) {
			descricaoItem = props.getProperty(codigoListaServico != null ? codigoListaServico : "");
		}
		return descricaoItem;
	}

	/**
	 * Obtem a URL do site de verificacao do municipio para o ambiente informado
	 */
	private String obterUrlSiteVerificacao(String codMunicipio, Integer ambiente) {
		String url = "";
		Properties props = this.getProperties(codMunicipio, "urlSiteVerificacao", null);
		if (props != null) {
			// The environment number is the key as text, e.g. 1 looks up "1".
			url = props.getProperty(ambiente != null ? ambiente.toString() : "");
		}
		return url;
	}

	/**
	 * Carrega um arquivo de propriedades do classpath, mantendo-o em cache
	 */
	private Properties getProperties(String folder, String props, String fullPath) {
		if ((fullPath == null) || fullPath.isEmpty()) {
			// For example, folder "123" and props "listaServico" give
			// "123/listaServico.properties".
			fullPath = folder + "/" + props + ".properties";
		}
		// 1- Procuro no cache, se não encontrar faço o load
		Properties p = this.propCache.get(props);
		if (p == null) {
			p = new Properties();
			InputStream in = this.getClass().getClassLoader().getResourceAsStream(fullPath);
			if (in == null) {
				return null;
			}

			try {
				p.load(in);
				// Cached only after a successful load, so a failed read is retried on the next
				// call rather than remembered.
				this.propCache.put(props, p);
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				// Se ouver erro no carregamento das propriedades aborto o processamento
				throw new RuntimeException(e);
			}
		}

		return p;
	}
}
