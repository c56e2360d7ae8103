/*
 * Resolves configuration values per NFS-e XSD supplier and falls back to the global ConfigCache
 * when a supplier gives no usable value. On first use it loads every config_nfse.properties
 * visible on the system class path into a shared static map keyed by each file's
 * ID_FORNECEDOR_XSD. Municipality lookups go through the prefeitura DAO by IBGE code to find the
 * supplier id, then read from that map.
 */
package com.evbenix.nfse;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.Prefeitura;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ConfiguracoesFornecedorXSD {
	private static final Logger LOGGER = Logger.getLogger(ConfiguracoesFornecedorXSD.class);
	
	/**
	 * Stays null until loadConfiguracoes first runs. Until then verificarChave answers false for
	 * every key.
	 */
	protected static Map<Integer, Properties> PROPRIEDADES_FORNECEDOR_XSD = null;
	
	public static String retornarPropriedadePorMunicipio(Integer codigoMunicipio, String propriedade) {
		
		String valor = null;
		
		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codigoMunicipio);
		
		if (prefeitura != null) {
			// An unknown municipality returns null directly, without consulting the ConfigCache
			// fallback.
			valor = retornarPropriedadePorFornecedorXsd(prefeitura.getFornecedorXsd().getRefId(), propriedade);
		} 

		return valor; 
		
	}
	
	public static FornecedorXsd retornarFornecedorXsd(Integer codigoMunicipio) {
		
		FornecedorXsd fornecedorXsd = null;
		
		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codigoMunicipio);
		
		if (prefeitura != null) {
			fornecedorXsd = prefeitura.getFornecedorXsd();
		}
		
		return fornecedorXsd;
	}
	
	public static String retornarPropriedadePorFornecedorXsd(Integer idFornecedorXsd, String propriedade) {
		
		loadConfiguracoes();
		
		// A null id and an id with no loaded file are handled the same way, since both leave prop
		// null and lead to the fallback.
		Properties prop = (idFornecedorXsd == null) ? null : PROPRIEDADES_FORNECEDOR_XSD.get(idFornecedorXsd);
		
		String valor = null;
		
		if (prop != null) {
			valor = prop.getProperty(propriedade);
		}
		
		// A blank value such as "  " counts as missing, so it falls back to ConfigCache just as an
		// absent key does.
		if (valor != null && !valor.trim().isEmpty()) {
			return valor;
		} else {
			LOGGER.debug("Retorno do config a moda antiga 'Main' > "+propriedade);
			return ConfigCache.INSTANCE.getString(propriedade);
		}

		
	}
	
	public static boolean verificarCodigoMunicipio(Integer codigoMunicipio) {
		
		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codigoMunicipio);
		
		if (prefeitura != null) {
			return verificarChave(prefeitura.getFornecedorXsd().getRefId());
		} else {
			return false;
		}
	}
	
	/**
	 * Does not trigger loading, so it reports false until some property lookup has filled the map.
	 */
	public static boolean verificarChave(Integer chave){
		if (PROPRIEDADES_FORNECEDOR_XSD == null || chave == null) {
			return false;
		} else {
			return PROPRIEDADES_FORNECEDOR_XSD.containsKey(chave);
		}
	}

	/**
	 * Runs its body only while the map is null. A non-numeric ID_FORNECEDOR_XSD throws
	 * NumberFormatException, and an IOException is wrapped in a RuntimeException. When two files
	 * carry the same id, the one enumerated later replaces the earlier entry.
	 */
	private synchronized static void loadConfiguracoes() {

		if (PROPRIEDADES_FORNECEDOR_XSD == null) {
			LOGGER.debug("Carregando configurações de municípios");
			PROPRIEDADES_FORNECEDOR_XSD = new HashMap<>();

			try {

				Enumeration<URL> urlsProperties = ClassLoader.getSystemResources("config_nfse.properties");

				LOGGER.debug("Configuracoes encontradas? "+urlsProperties.hasMoreElements());
				
				while (urlsProperties.hasMoreElements()) {

					URL url = urlsProperties.nextElement();
					InputStream stream = url.openStream();

					LOGGER.debug("Carregando configuracao "+url.getPath());
					
					Properties prop = new Properties();
					prop.load(stream);
					stream.close();

					LOGGER.debug("Configuração "+url.getPath()+" carregada");
					
					String idFornecedorXsd = prop.getProperty("ID_FORNECEDOR_XSD");

					// A file without an id is logged as invalid and left out of the map, so its
					// properties are never used.
					if (idFornecedorXsd != null && !idFornecedorXsd.isEmpty()) {
						PROPRIEDADES_FORNECEDOR_XSD.put(Integer.valueOf(idFornecedorXsd), prop);
					} else {
						LOGGER.error("Configuracao invalida em "+url.getPath());
					}

				}

			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		
	}

}
