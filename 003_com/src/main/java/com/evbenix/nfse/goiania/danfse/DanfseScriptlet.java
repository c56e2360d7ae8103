package com.evbenix.nfse.goiania.danfse;

import com.evbenix.nfse.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

/**
 * JasperReports scriptlet that, after each detail row, fills the city-name variables from the
 * row's city codes.
 */
public class DanfseScriptlet extends JRDefaultScriptlet {

	/**
	 * Per-instance cache, so each file is read once for as long as this scriptlet lives.
	 */
	private final Map<String, Properties> propCache = new HashMap<>();
	private static Logger logger = Logger.getLogger(DanfseScriptlet.class);
	
	public void afterDetailEval() throws JRScriptletException {

		super.afterDetailEval();
		
		/*#############################
			obtendo o nome da cidade do tomador usando como base seu codigo de acordo com o codigoIBGE (COD_WEB)
		##############################*/
		String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null ? (String) getFieldValue("codigoCidadeTomador") : null;
		
		String nomeCidadeTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;
		
		// Unlike the other two cities, the tomador's name gets no UF suffix.
		if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty())
			setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
		
		/*#############################
			obtendo o nome da cidade do do servico prestado usando como base seu codigo de acordo com o codigoIBGE (COD_WEB)
		##############################*/
		String codigoCidadeServico = getFieldValue("codigoCidadeServico") != null ? (String) getFieldValue("codigoCidadeServico") : null;
		
		String nomeCidadeServico = codigoCidadeServico != null ? obterNomeCidade(codigoCidadeServico) : null;
		
		if (nomeCidadeServico != null && !nomeCidadeServico.isEmpty()) {
			// The same code is mapped again to find the UF, giving "name - UF", or the bare name
			// when no UF is found.
			String ufServico = Util.getUfByCodigoIBGE(Util.deParaCodigoCidades(Integer.parseInt(codigoCidadeServico), "GOIANIA", "IBGE"));
			setVariableValue("nomeCidadeServico", nomeCidadeServico + (ufServico != null ? " - " + ufServico : ""));
		}
		
		/*#############################
			obtendo o nome da cidade onde ocorre a incidencia usando como base seu codigo de acordo com o codigoIBGE (COD_WEB)
		##############################*/
		String codigoCidadeIncidencia = getFieldValue("codigoCidadeIncidencia") != null ? (String) getFieldValue("codigoCidadeIncidencia") : null;
		
		String nomeCidadeIncidencia = codigoCidadeIncidencia != null ? obterNomeCidade(codigoCidadeIncidencia) : null;
		
		if (nomeCidadeIncidencia != null && !nomeCidadeIncidencia.isEmpty()) {
			String ufIncidencia = Util.getUfByCodigoIBGE(Util.deParaCodigoCidades(Integer.parseInt(codigoCidadeIncidencia), "GOIANIA", "IBGE"));
			setVariableValue("nomeCidadeIncidencia", nomeCidadeIncidencia + (ufIncidencia != null ? " - " + ufIncidencia : ""));
		}
		
	}//afterDetailEval
	
	/**
	 * metodo utilizado para obter o nome da cidade utilizando como base o codigo da cidade de acordo com o codigoIBGE (COD_WEB)
	 * @param codigoCidade - {@link String} codigo da cidade de acordo com o codigoIBGE (COD_WEB)
	 * @return - o nome da cidade 
	 */
	private String obterNomeCidade(String codigoCidade) {
		// parseInt throws NumberFormatException on a blank or non-numeric field; a null mapping
		// result means no IBGE code.
		Integer codigoIbge = Util.deParaCodigoCidades(Integer.parseInt(codigoCidade), "GOIANIA", "IBGE");
		
		if (codigoIbge == null)
			return "";
		
		Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
		
		// getProperty returns null for a code missing from the file, and the caller treats that
		// like "" and leaves the variable unset.
		return properties != null ? properties.getProperty(Integer.toString(codigoIbge)) : "";
	}//obterNomeCidade
	
	/**
	 * este método realiza o setup do properties que contém os nomes das cidades ({@link Properties})
	 * @param nomeArquivo - o nome do local do arquivo de nomes de cidades
	 * @param nomeProperties - o nome do arquivo de nomes de cidades
	 * @param stringDeNomeCompleto - o nome completo da string
	 * @return - o {@link Properties} com os nomes das cidades
	 */
	private Properties getProperties(String nomeArquivo, String nomeProperties, String stringDeNomeCompleto) {
		
		if (stringDeNomeCompleto == null || stringDeNomeCompleto.isEmpty())
			stringDeNomeCompleto = nomeArquivo + "/" + nomeProperties + ".properties";
		
			// The cache key is nomeProperties, not the resolved path; the only caller passes null,
			// which HashMap accepts as a key, so that file is cached under null.
			Properties properties = propCache.get(nomeProperties);

			if (properties == null) {
				properties = new Properties();
				InputStream inputStream = getClass().getClassLoader().getResourceAsStream(stringDeNomeCompleto);
				try {
					properties.load(inputStream);

					propCache.put(nomeProperties, properties);
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
					// A failed load is rethrown unchecked and not cached, so the next call tries
					// again.
					throw new RuntimeException(e);
				}
			}
			return properties;
	}//fim getProperties

}//fim DanfseScriptlet
