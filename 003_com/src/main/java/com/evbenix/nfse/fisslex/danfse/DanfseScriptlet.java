/*
 * Fills report variables for each detail row: a service-item description and three RPS header
 * messages from per-municipality properties files, plus the taker's city name from a shared IBGE
 * file. afterDetailEval reads the municipality parameter and row fields, then calls the three
 * lookup helpers. Each helper goes through getProperties, which loads classpath resources and
 * keeps them in propCache for the scriptlet's lifetime.
 */
package com.evbenix.nfse.fisslex.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

/**
 * Implementação para obter os dados de descricaoItemListaServico, cabecalhoRps1,
 * cabecalhoRps2, cabecalhoRps3 e nomeCidadeTomador a partir dos arquivos
 * <b>listaServico.properties</b> e <b>mensagens.properties</b> da pasta do município
 * e do arquivo <b>cidadesIbge.properties</b>.
 */
public class DanfseScriptlet extends JRDefaultScriptlet {

	private final Map<String, Properties> propCache = new HashMap<>();
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

	@Override
	public void afterDetailEval() throws JRScriptletException {
		super.afterDetailEval();

		String codMunicipio = String.valueOf(this.getParameterValue("CODIGO_MUNICIPIO"));
		String itemListaServico = String.valueOf(this.getFieldValue("itemListaServico"));
		// Dots are stripped, so an item such as "1.05" is looked up under the key "105".
		itemListaServico = (itemListaServico != null) ? itemListaServico.replace(".", "") : "";

		this.setVariableValue("descricaoItemListaServico",
			obterDescricaoListaServico(codMunicipio, itemListaServico));
		this.setVariableValue("cabecalhoRps1", obterMensagem(codMunicipio, "cabecalhoRps1"));
		this.setVariableValue("cabecalhoRps2", obterMensagem(codMunicipio, "cabecalhoRps2"));
		this.setVariableValue("cabecalhoRps3", obterMensagem(codMunicipio, "cabecalhoRps3"));

		String codigoCidadeTomador = (this.getFieldValue("codigoCidadeTomador") != null) ? (String) this
			.getFieldValue("codigoCidadeTomador") : null;
		String nomeCidadeTomador = null;
		if (codigoCidadeTomador != null) {
			nomeCidadeTomador = obterNomeCidade(codigoCidadeTomador);
		}
		// The variable is set only for a non-empty name; otherwise it keeps whatever value it held
		// before.
		if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
			this.setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
		}
	}

	private String obterNomeCidade(String codigoCidade) {
		String nomeCidade = "";
		Properties props = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		if (props != null) {
			// The city code is trimmed and upper-cased before lookup; an absent code yields null.
			nomeCidade = props.getProperty(codigoCidade.trim().toUpperCase());
		}
		return nomeCidade ;
	}

	private String obterDescricaoListaServico(String codMunicipio, String itemListaServico) {
		String descItem = "";
		Properties props = getProperties(codMunicipio, "listaServico", null);
		if (props != null) {
			descItem = props.getProperty((itemListaServico != null) ? itemListaServico : "");
		}
		return descItem;
	}

	private String obterMensagem(String codMunicipio, String tipoMensagem) {
		String mensagem = "";
		Properties props = getProperties(codMunicipio, "mensagens", null);
		if (props != null) {
			mensagem = props.getProperty((tipoMensagem != null) ? tipoMensagem.toString() : "");
		}
		return mensagem;
	}

	private Properties getProperties(String diretorio, String chave, String arquivo) {
		if (arquivo == null || arquivo.isEmpty()) {
			// With diretorio "1234" and chave "listaServico", this builds
			// "1234/listaServico.properties".
			arquivo	= diretorio + "/" + chave + ".properties";
		}
		// The cache is keyed by chave alone (null for the IBGE file), so the first file loaded for
		// a chave is returned for every later diretorio.
		Properties props = propCache.get(chave);
		if (props == null) {
			props = new Properties();
			InputStream propIn = this.getClass().getClassLoader().getResourceAsStream(arquivo);
			if (propIn == null) {
				// A missing resource is not cached, so each call searches the classpath again;
				// callers then return their empty-string default.
				return null;
			}
			try {
				props.load(propIn);
				propCache.put(chave, props);
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				// A read failure is logged and rethrown unchecked, which stops the report fill.
				throw new RuntimeException(e);
			}
		}
		return props;
	}

}
