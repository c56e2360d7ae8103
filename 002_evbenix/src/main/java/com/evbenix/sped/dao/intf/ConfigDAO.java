/*
 * Declares Config access: a filtered, paged listing with its total, insert, update, a full
 * listing, and lookup by codigo or chave.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.ConfigFilter;
import com.evbenix.sped.model.Config;

import java.sql.SQLException;
import java.util.List;

public interface ConfigDAO {

    Config newInstance();

    List<Config> getConfigs(final ConfigFilter filtro, final Integer inicio, final Integer quantidade);

    void inserir(final Config config) throws SQLException;

    void atualizarConfig(final Config config);

    Config getConfig(final Integer codigo);

    /**
     * A bare getConfig(null) does not compile, since both overloads accept null; a cast picks one.
     */
    Config getConfig(final String chave);

    Integer getTotalConfigs(final ConfigFilter filtro);

    List<Config> findAll();

}
