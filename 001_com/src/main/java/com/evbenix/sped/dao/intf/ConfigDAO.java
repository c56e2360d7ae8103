/*
 * Lists, counts, reads, inserts, updates and deletes Config records. Records are reached by
 * integer id, by name, by a ConfiguracaoType plus code, or through a ConfigFilter with paging
 * offsets.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.ConfigFilter;
import com.evbenix.sped.model.Config;
import com.evbenix.sped.model.enums.ConfiguracaoType;

import java.sql.SQLException;
import java.util.List;

public interface ConfigDAO {

	public Config newInstance();
	/**
	 * Paged query whose total row count comes from getTotalConfigs with the same filter.
	 */
	public List<Config> getConfigs(ConfigFilter filter, Integer inicio, Integer quantidade);
	/**
	 * Only write method here that declares SQLException; the others declare no checked exception.
	 */
	public void inserir(Config config) throws SQLException;
	public void atualizarConfig(Config config);
	public Config getConfig(Integer id);
	public Config getSystemConfig(String name);
	/**
	 * Deletion is scoped by all three of name, ConfiguracaoType and code.
	 */
	public void deleteConfigByType(String nome,ConfiguracaoType type,Integer codigo);
	public Config getConfig(String nome) ;
	public Integer getTotalConfigs(ConfigFilter filter);
	public List<Config> findAll();
	public Config getConfig(Config config);
	public List<Config> getConfig(ConfiguracaoType tipo,Integer codigo);
	public void remove(final Config config) ;
}
