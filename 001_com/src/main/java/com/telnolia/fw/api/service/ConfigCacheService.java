/*
 * Read access to cached configuration values, looked up either system-wide or per configuration
 * type and numeric code, plus listing and removal of stored Config rows.
 */
package com.telnolia.fw.api.service;

import com.evbenix.sped.model.Config;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.telnolia.fw.impl.cache.ParametroCache;

import java.util.List;
import java.util.Map;

public interface ConfigCacheService {
    /**
     * Retorna o valor para uma propriedade SISTEMA
     */
    public String getString(String propName);

    public String getString(String property, String defaultValue);

    public String getStringByType(ConfiguracaoType type, String key);

    public String getStringByType(ConfiguracaoType type, String key, Integer code);

    public Map<String, Object> getAllSystemConfigs();

    public boolean getBoolean(String key);

    public boolean getBooleanByType(ConfiguracaoType type, String key, Integer code, Boolean defalt);

    /**
     * Tries each ParametroCache in the given order and returns the first non-empty value, so
     * callers list the most specific scope first.
     */
    public String getStringByTypes(String key, ParametroCache... parametroCache);

    public boolean getBooleanByTypes(String key, ParametroCache... parametroCache);

    public List<Config> getAllConfigsByType(ConfiguracaoType type, Integer Codigo);
    
    public void removeConfigs(List<Config> configs);
}
