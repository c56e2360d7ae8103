/*
 * Holds system configuration values in an in-memory multi-key map behind an enum singleton.
 * reloadCache clears the map and fills it from every Config returned by the DAO's findAll, so
 * lookups find database values only after it has run; setConfig adds single entries directly.
 * Entries of type SISTEMA, or with no type, use a two-part key (SISTEMA, code), while other types
 * use a three-part key (type, code, codigo). The typed getters read the stored string and convert
 * it to Boolean, Integer or Class, falling back to a default when it is missing or unparsable.
 */
package com.evbenix.cache;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.model.Config;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.util.Util;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.LinkedMap;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Classe de manutencao do cacheMap com os parametros do sistema
 *
 */
public enum ConfigCache {

	INSTANCE;

	private final Logger logger = Logger.getLogger(ConfigCache.class);

	/**
	 * Created lazily by getCacheMap; every access goes through that method.
	 */
	private MultiKeyMap cacheMap;

	private ConfigDAO configDAO;

	private void initCache() {

		this.configDAO = AbstractDAOFactory.getFactory().getConfigDAO();

		List<Config> configs = configDAO.findAll();

		for (Config config : configs) {
			// A null type is treated as SISTEMA, so such rows land under the two-part key that
			// getString and hasConfig read.
			if (config.getTypeConfig() != null && !ConfiguracaoType.SISTEMA.equals(config.getTypeConfig())) {

				logger.info(String.format("Carregando propriedade no cache: tipo - %1s : nome - %2s : codigo - %3s : valor - %4s", config.getTypeConfig(), config.getCode(), config.getCodigo(), config.getValue()));

				// Three-part key (type, code, codigo), read back only by the getters that take a
				// code.
				this.getCacheMap().put(config.getTypeConfig(), config.getCode(), config.getCodigo(), config.getValue());
			} else {

				logger.info(String.format("Carregando propriedade no cache: tipo - %1s : nome - %2s : valor - %3s", ConfiguracaoType.SISTEMA, config.getCode(), config.getValue()));

				this.getCacheMap().put(ConfiguracaoType.SISTEMA, config.getCode(), config.getValue());
			}
		}

	}

	public void setConfig(String key, String value) {

		logger.info(String.format("Carregando propriedade no cache: %1s : %2s", key, value));

		// Overwrites any value loaded for the same code; a later reloadCache discards it, since
		// only database rows are reloaded.
		this.getCacheMap().put(ConfiguracaoType.SISTEMA, key, value);

	}

	public boolean hasConfig(String key) {

		return this.getCacheMap().containsKey(ConfiguracaoType.SISTEMA, key);
	}

	public Boolean getBoolean(String key) {

		return this.getBooleanByType(ConfiguracaoType.SISTEMA, key, Boolean.FALSE);
	}

	public Boolean getBoolean(String key, Boolean defaultValue) {

		return this.getBooleanByType(ConfiguracaoType.SISTEMA, key, defaultValue);
	}

	public Boolean getBoolean(String key, Integer code, Boolean defaultValue) {

		return this.getBooleanByType(ConfiguracaoType.SISTEMA, key, code, defaultValue);
	}

	public Boolean getBooleanByType(ConfiguracaoType type, String property, Boolean defaultValue) {

		String value = this.getStringByType(type, property);

		return loadBoolean(value, defaultValue);

	}

	public Boolean getBooleanByType(ConfiguracaoType type, String key, Integer code, Boolean defaultValue) {

		String value = this.getStringByType(type, key, code);

		return loadBoolean(value, defaultValue);

	}

	/**
	 * Boolean.valueOf is true only for "true" ignoring case, so "yes" or "1" give false; only a
	 * missing value falls back to defaultValue.
	 */
	private boolean loadBoolean(String value, Boolean defaultValue) {
		boolean booleanValue;

		if (value != null) {
			booleanValue = Boolean.valueOf(value);
		} else {
			booleanValue = defaultValue;
		}
		return booleanValue;
	}

	public Integer getInteger(String property) {

		return this.getInteger(property, 0);
	}

	public Integer getInteger(String property, Integer defaultValue) {

		// normalizeSpace trims and collapses inner whitespace, so " 42 " parses as 42; a missing
		// value stays null and yields the default.
		String value = StringUtils.normalizeSpace(this.getString(property));

		return this.loadInteger(property, value, defaultValue);

	}
	public Integer getIntegerByType(ConfiguracaoType type, String key, Integer code) {

		String value = StringUtils.normalizeSpace(this.getStringByType(type, key, code));

		// No default here: a missing or non-numeric value returns null.
		return this.loadInteger(key, value, null);
	}

	private Integer loadInteger(String property, String value, Integer defaultValue) {
		Integer integerValue;

		// isParsable is false for null, so a missing property takes the default path and is logged
		// at debug level.
		if (NumberUtils.isParsable(value)) {
			integerValue = Integer.valueOf(value);
		} else {

			logger.debug("O parse do valor [" + value + "], para a propriedade [" + property + "] falhou, retornando valor padrao [" + defaultValue + "]");

			integerValue = defaultValue;
		}
		return integerValue;
	}

	public Class<?> getClass(String property) throws ClassNotFoundException {

		String value = this.getStringByType(ConfiguracaoType.SISTEMA, property);
		return loadClass(value);

	}


	public Class<?> getClassByType(ConfiguracaoType type, String property) throws ClassNotFoundException {

		String value = this.getStringByType(type, property);
		return loadClass(value);

	}

	public Class<?> getClassByType(ConfiguracaoType type, String property, Integer code) throws ClassNotFoundException {

		String value = this.getStringByType(type, property, code);

		return loadClass(value);

	}

	private Class<?> loadClass(String value) throws ClassNotFoundException {
		Class<?> classeDeRetorno;
		// A missing property gives null rather than an exception; a present but unknown class name
		// throws ClassNotFoundException from Class.forName.
		if (value == null) {
			classeDeRetorno = null;
		} else {
			 classeDeRetorno = Class.forName(value);
		}
		return classeDeRetorno;
	}

	public String getString(String key) {

		return this.getStringByType(ConfiguracaoType.SISTEMA, key);
	}

	public String getString(String property, String defaultValue) {

		String propertyValue = null;

		String value = this.getString(property);

		if (value == null) {
			propertyValue = defaultValue;
		} else {
			propertyValue = value;
		}

		return propertyValue;
	}

	public String getStringByType(ConfiguracaoType type, String key) {
		String stringValue = null;

		// Only SISTEMA entries are stored with two-part keys, so for other types this lookup finds
		// nothing; their values need the overload with a code.
		Object objectValue = this.getCacheMap().get(type, key);

		if (objectValue != null) {
			stringValue = (String) objectValue;
		}

		return stringValue;
	}

	public String getStringByType(ConfiguracaoType type, String key, Integer code) {
		String stringValue = null;
		Object objectValue = this.getCacheMap().get(type, key, code);

		if (objectValue != null) {
			stringValue = (String) objectValue;
		}
		return stringValue;
	}

	public void reloadCache() {

		logger.info("Reconstruindo o cache das propriedades");

		// Clearing first drops entries whose rows no longer exist; the lock on INSTANCE keeps two
		// reloads from interleaving.
		synchronized (INSTANCE) {
			this.getCacheMap().clear();
			this.initCache();
		}

	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getAllSystemConfigs() {
		Map<String, Object> systemConfigs = new LinkedHashMap<String, Object>();
		for (Object entryObject : this.getCacheMap().entrySet()) {
			Map.Entry<MultiKey, Object> entry = (Map.Entry<MultiKey, Object>) entryObject;
			MultiKey multiKey = entry.getKey();
			// Keeps only two-part keys under SISTEMA, the entries getString can reach, and returns
			// them in insertion order as a read-only map.
			if (multiKey.size() == 2 && ConfiguracaoType.SISTEMA.equals(multiKey.getKey(0))) {
				systemConfigs.put(String.valueOf(multiKey.getKey(1)), entry.getValue());
			}
		}
		return Collections.unmodifiableMap(systemConfigs);
	}

	public Set<Integer> getPropertyValueAsIntegerSet(final String propriedade) {

		String valorPropriedade = propriedade;

		Set<Integer> retorno;

		// The argument itself, not a cached value, is handed to Util with a comma separator; null
		// or empty text gives an empty set.
		if (StringUtils.isNotEmpty(valorPropriedade)) {

			retorno = Util.getValoresPropriedadeInteger(propriedade, ",");

		} else {

			retorno = new HashSet<Integer>();
		}

		return retorno;
	}

	private synchronized MultiKeyMap getCacheMap() {
		if (this.cacheMap == null) {
			// LinkedMap keeps insertion order, which is the order getAllSystemConfigs returns.
			this.cacheMap = MultiKeyMap.decorate(new LinkedMap());
		}

		return this.cacheMap;
	}

}
