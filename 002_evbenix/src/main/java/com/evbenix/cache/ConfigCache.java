package com.evbenix.cache;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.model.Config;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/**
 * Enum singleton. The map starts empty and only reloadCache fills it, so until then every getter
 * returns null or its default.
 */
public enum ConfigCache {
	
	INSTANCE;
	
	private final Logger logger = Logger.getLogger(ConfigCache.class);
	
	private final ConcurrentMap<String, String> cacheMap	= new ConcurrentHashMap<String, String>();
	
	/**
	 * The DAO is looked up once, when the enum constant is created.
	 */
	private final ConfigDAO configDAO	= AbstractDAOFactory.getFactory().getConfigDAO();
	
	/*
	 * Metodo privado que inicializa o cache de configuracoes
	 */
	
	private void initCache() {
		List<Config> configs	= this.configDAO.findAll();
		
		for(Config config : configs) {
			this.logger.info("Carregando propriedade no cache: " + config.getCode() + " : " + config.getValue());
			// ConcurrentHashMap rejects null keys and values, so a config with a null code or
			// value throws here. A repeated code keeps the last value read.
			this.cacheMap.put(config.getCode(), config.getValue());
		}
	}
	
	/**
	 * Obtem uma propriedade do cache de configuracoes. Assume valor false para o
	 * caso da propriedade nao ser encontrada.
	 * 
	 * @param property
	 *            Nome da propriedade
	 * 
	 * @return Valor (Boolean) encontrado ou false
	 */
	
	public Boolean getBoolean(String property) {
		return getBoolean(property, false);
	}
	
	public Integer getInteger(String property) {
		return getInteger(property, 0);
	}
	
	/**
	 * Obtem uma propriedade do cache. Caso nao encontre retorna o valor
	 * default.
	 * 
	 * @param property
	 *            Nome da propriedade
	 * @param defaultValue
	 *            Valor default
	 * 
	 * @return Valor (Boolean) encontrado ou valor default
	 */
	
	public Boolean getBoolean(String property, Boolean defaultValue) {
		String value	= getString(property);
		
		if(value != null) {
			// Only "true", in any case, gives true. Any other stored text gives false, not the
			// default.
			return Boolean.valueOf(value);
		} else {
			return defaultValue;
		}
	}
	
	public Integer getInteger(String property, Integer defaultValue) {
		String value	= getString(property);
		
		if(value != null) {
			// A non-numeric stored value throws NumberFormatException rather than falling back to
			// the default.
			return Integer.valueOf(value);
		} else {
			return defaultValue;
		}
	}
	
	
	public String getString(String property) {
		return this.cacheMap.get(property);
	}
	
	
	public String getString(String property, String defaultValue) {
		String value	= getString(property);
		
		if(value != null) {
			return value;
		} else {
			return defaultValue;
		}
	}

	
	public void reloadCache() {
		this.logger.info("Reconstruindo o cache das propriedades");
		
		// This lock serializes rebuilds with reloadConfig. Readers never lock, so while the map is
		// empty they get defaults.
		synchronized(INSTANCE) {
			this.cacheMap.clear();
			
			initCache();
		}
	}
	
	/**
	 * Remove e recarrega valor de uma propriedade que atualmente esta no cache
	 * de configuracoes.
	 * 
	 * @param config
	 *            Configuracao que sofreu mudanca
	 */
	
	public void reloadConfig(Config config) {
		synchronized(INSTANCE) {
			this.cacheMap.remove(config.getName());
			this.cacheMap.put(config.getCode(), config.getValue());
		}
	}

}
