package com.evbenix.nfse.issnet.config;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.issnet.build.BuildConsultarUrlVisualizacaoNfseISSnet;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.Properties;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

/**
 * 
 * Classe de acesso às propriedades da ISSnet
 */
public class ConfigProperties{
	
	private static final Logger LOGGER = Logger.getLogger(BuildConsultarUrlVisualizacaoNfseISSnet.class);	
	// Extenções para arquivos de propriedades
	private static final String EXTENCAO_PROPERTIES = ".properties";
	// Cache de properties 
	private static final MultiKeyMap PROP_CACHE = new MultiKeyMap();

	private ConfigProperties(){}

	/**
	 * Retorna a série vinculada a url da consulta, para visualizar os dados de uma nota
	 * @param cnpj
	 * @return
	 * @throws JRScriptletException
	 */
	public static String getSerieUrl(String cnpj) throws JRScriptletException{
		// An unknown emitter, an unparseable CNPJ or a database error all give null here, so the
		// series is empty.
		Emitente emitente = obterEmitente(cnpj);
		if (emitente == null){
			return "";
		}
		Properties prop = getProperties("serieUrl", String.valueOf(emitente.getCodigoMunicipio()));
		if ((prop != null) && (emitente != null)){
			// Inside serieUrl.properties the key is the municipality code. A missing key gives an
			// empty series.
			return prop.getProperty(String.valueOf(emitente.getCodigoMunicipio()), "");
		}
		return "";
	}	
	
	/**
	 * Obtem objeto properties a partir do nome e codigo do municipio
	 * @param propertyName
	 * @param codigoCidade
	 * @return
	 */
	protected static Properties getProperties(String propertyName, String codigoCidade){	
		LOGGER.debug("Method - getProperties");
		String caminho = propertyName + EXTENCAO_PROPERTIES;
		// The cache key is (municipality, file name), yet the file read depends only on the name.
		// The same file is therefore loaded and cached once per municipality.
		Properties prop = (Properties) PROP_CACHE.get(codigoCidade, propertyName);
		if (prop == null){
			prop = new Properties();
			InputStream stream = null;
			try {
				// The file is looked up through the system class loader, so it must sit at the
				// classpath root, e.g. serieUrl.properties.
				URL recurso = ClassLoader.getSystemResource(caminho);
				stream = recurso != null ? recurso.openStream() : null;
				if (stream != null){
					prop.load(stream);

					// Only a successful load is cached. A missing file returns empty Properties
					// and is searched for again on every call.
					PROP_CACHE.put(codigoCidade, propertyName, prop);
				}
			} catch (IOException e) {
				LOGGER.debug("Arquivo não localizado: "+caminho, e);
			}                       	
		}
		return prop;
	}
	
	/**
	 * Obter o emitente pelo CNPJ
	 * @param cnpj
	 * @return
	 */
	private static Emitente obterEmitente(String cnpj)
	{
		NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
		EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
		Emitente emitente = null;
		try {
			// Obter emitente pelo CNPJ
			emitente = emitenteDAO.getEmitenteByCNPJ(Long.valueOf(cnpj));
		} catch (NumberFormatException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return emitente;
	}

}
