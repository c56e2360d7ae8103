/*
 * Eagerly created singleton that serves configuration lookups by delegating to the shared
 * ConfigCache, and adds multi-scope lookups plus Config listing and removal through the DAO
 * factory. Simple getters pass straight through to the cache; getStringByTypes and
 * getBooleanByTypes walk a list of scopes and stop at the first hit. removeConfigs changes the
 * stored rows and then reloads the cache so later reads see the removal.
 */
package com.telnolia.fw.impl.service;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.model.Config;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.telnolia.fw.api.service.ConfigCacheService;
import com.telnolia.fw.impl.cache.ParametroCache;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ConfigCacheServiceImpl implements ConfigCacheService {

    private static final Logger LOGGER = Logger.getLogger(ConfigCacheServiceImpl.class);
    private static ConfigCacheServiceImpl instance = new ConfigCacheServiceImpl();

    private ConfigCacheServiceImpl() {
    }

    public static ConfigCacheServiceImpl getInstance() {
        return instance;
    }

    @Override
    public String getString(String propName) {
        return ConfigCache.INSTANCE.getString(propName);
    }

    @Override
    public Map<String, Object> getAllSystemConfigs() {
        return ConfigCache.INSTANCE.getAllSystemConfigs();
    }

    @Override
    public boolean getBoolean(String key) {
        return ConfigCache.INSTANCE.getBoolean(key);
    }

    /**
     * Asks the shared ConfigCache to reload; removeConfigs calls it after deleting rows.
     */
    public void reloadCache() {
        ConfigCache.INSTANCE.reloadCache();
    }

    @Override
    public String getString(String property, String defaultValue) {
        return ConfigCache.INSTANCE.getString(property, defaultValue);
    }

    @Override
    public String getStringByType(ConfiguracaoType type, String key) {
        return ConfigCache.INSTANCE.getStringByType(type, key);
    }

    @Override
    public String getStringByType(ConfiguracaoType type, String key, Integer code) {
        return ConfigCache.INSTANCE.getStringByType(type, key, code);
    }

    @Override
    public String getStringByTypes(String key, ParametroCache... params) {
        String retVal = "";
        // A null scope array or empty key logs an error and returns the empty string instead of
        // searching.
        if (params == null || StringUtils.isEmpty(key)) {
            LOGGER.error("Não foi possível realizar a busca de propriedade no cache com parâmetros inválidos: Propriedade: [" + key
                    + "], " + params);
            return retVal;
        }
        for (ParametroCache parametro : params) {
            String val = "";
            // SISTEMA scopes ignore the code; other scopes are skipped when their code is null.
            // Example: scopes (EMITENTE, 5) then SISTEMA return the emitter 5 value if non-empty,
            // otherwise the system value, otherwise the empty string.
            if (parametro.getConfiguracaoType() == ConfiguracaoType.SISTEMA) {
                val = this.getString(key);
            } else if (parametro.getCodigo() != null) {
                val = this.getStringByType(parametro.getConfiguracaoType(), key, parametro.getCodigo());
            }
            if (StringUtils.isNotEmpty(val)) {
                retVal = val;
                break;
            }
        }
        return retVal;
    }

    @Override
    public boolean getBooleanByType(ConfiguracaoType type, String key, Integer code, Boolean defalt) {
        return ConfigCache.INSTANCE.getBooleanByType(type, key, code, defalt);
    }

    @Override
    public boolean getBooleanByTypes(String key, ParametroCache... params) {
        boolean retVal = false;
        // Same guard as the string variant, returning false.
        if (params == null || StringUtils.isEmpty(key)) {
            LOGGER.error("Não foi possível realizar a busca de propriedade no cache com parâmetros inválidos: Propriedade: [" + key
                    + "], " + params);
            return retVal;
        }
        for (ParametroCache parametro : params) {
            boolean val = false;
            // A scope counts only when its value is true, so false from one scope does not stop
            // the search; the result is true if any scope yields true, else false.
            if (parametro.getConfiguracaoType() == ConfiguracaoType.SISTEMA) {
                val = this.getBoolean(key);
            } else if (parametro.getCodigo() != null) {
                val = this.getBooleanByType(parametro.getConfiguracaoType(), key, parametro.getCodigo(), false);
            }
            // Comparing with Boolean.TRUE unboxes it, so this is a plain test for true.
            if (val == Boolean.TRUE) {
                retVal = val;
                break;
            }
        }
        return retVal;
    }

    @Override
    public List<Config> getAllConfigsByType(ConfiguracaoType type, Integer codigo) {
        ConfigDAO configDao = AbstractDAOFactory.getFactory().getConfigDAO();
        return configDao.getConfig(type, codigo);
    }
    
    @Override
    public void removeConfigs(List<Config> configs){
        ConfigDAO configDao = AbstractDAOFactory.getFactory().getConfigDAO();
        // Each row is removed through the DAO, and the cache is reloaded once afterwards, even for
        // an empty list.
        for (Config config : configs) {
            configDao.remove(config);
        }
        reloadCache();
    }
}
