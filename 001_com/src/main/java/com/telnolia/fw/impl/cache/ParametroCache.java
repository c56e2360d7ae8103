/*
 * Describes one configuration scope to search: a configuration type plus an optional code,
 * defaulting to the system-wide type when none is given.
 */
package com.telnolia.fw.impl.cache;

import com.evbenix.sped.model.enums.ConfiguracaoType;

public class ParametroCache {
    private Integer codigo;
    private ConfiguracaoType configuracaoType;

    public ParametroCache() {
        this(null, null);
    }

    public ParametroCache(Integer codigo, ConfiguracaoType configuracaoType) {
        this.codigo = codigo;
        // A null type becomes SISTEMA, so new ParametroCache() and new ParametroCache(7, null)
        // both address the system scope; the setter does not apply this default.
        if (configuracaoType == null) {
            this.configuracaoType = ConfiguracaoType.SISTEMA;
        } else {
            this.configuracaoType = configuracaoType;
        }
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public ConfiguracaoType getConfiguracaoType() {
        return configuracaoType;
    }

    public void setConfiguracaoType(ConfiguracaoType configuracaoType) {
        this.configuracaoType = configuracaoType;
    }

    @Override
    public String toString() {
        return "[C\u00f3digo: [" + this.codigo + "], ConfiguracaoType: [" + this.configuracaoType + "]]";
    }
}
