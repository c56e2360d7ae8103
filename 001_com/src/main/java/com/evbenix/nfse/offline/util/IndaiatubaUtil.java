package com.evbenix.nfse.offline.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Maps internal address values to the codes in the Indaiatuba property files, reloading the file
 * on every lookup.
 */
public class IndaiatubaUtil {
	
	private static Logger logger = Logger.getLogger(IndaiatubaUtil.class);

	/**
	 * Método responsavel por, a partir de um tipo de logradouro informado pelo sistema, retornar o tipo de logradiouro equivalente do 
	 * Indaiatuba.
	 * 
	 * @param tipoLogradouroG2ka {@link String} descrição tipo de logradouro 
	 * @return {@link String}
	 */
	public String getTipoLogradouro(String tipoLogradouroG2ka) {

		Properties prop = new Properties();
		// A missing resource leaves the stream null, and Properties.load then throws
		// NullPointerException rather than the IOException handled below.
		InputStream stream = getClass().getClassLoader().getResourceAsStream("tipoLogradouro_indaiatuba.properties");
		try {
			prop.load(stream);
		} catch (IOException e) {
			logger.error("Nao foi possivel carregar o arquivo de informacoes conversao para tipo de logradouro");
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(stream);
		}
		
		// Keys are the upper-cased value with spaces removed, so "Rua Nova" is looked up as
		// "RUANOVA". An unmapped value gives "", and a null argument throws NullPointerException.
		String tipoLogradouro = prop.getProperty(tipoLogradouroG2ka.toUpperCase().replace(" ", ""));
		
		if(tipoLogradouro != null)
			return tipoLogradouro;
		else
			return "";
	}
	
	/**
	 * Método responsavel por, a partir de um tipo de bairro informado pelo sistema, retornar o tipo de bairro equivalente do 
	 * Indaiatuba.
	 * 
	 * @param tipoBairroG2ka {@link String} descrição tipo de bairro
	 * @return {@link String}
	 */
	public String getTipoBairro(String tipoBairroG2ka) {

		Properties prop = new Properties();
		InputStream stream = getClass().getClassLoader().getResourceAsStream("tipoBairro_indaiatuba.properties");
		try {
			prop.load(stream);
		} catch (IOException e) {
			logger.error("Nao foi possivel carregar o arquivo de informacoes conversao para tipo de bairro");
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(stream);
		}
		
		String tipoBairro = prop.getProperty(tipoBairroG2ka.toUpperCase().replace(" ", ""));
		
		if(tipoBairro != null)
			return tipoBairro;
		else
			return "";
	}
	
	/**
	 * Método responsavel por retornar o numero de telefone informado limitado aos seus 10 últimos caracteres,
	 * conforme o padrão de Indaiatuba.
	 * 
	 * @param numeroTelefone {@link String} número de telefone
	 * @return {@link String}
	 */
	public String getNumeroTelefone(String numeroTelefone) {
		// The limit counts characters, not digits, so punctuation takes up places. Null and values
		// of ten characters or fewer come back unchanged.
		if (numeroTelefone != null && numeroTelefone.length() > 10)
			return numeroTelefone.substring(numeroTelefone.length() - 10);
		else
			return numeroTelefone;

	}
}
