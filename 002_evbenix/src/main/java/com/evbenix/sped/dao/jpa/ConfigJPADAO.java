/*
 * Reads and writes Config rows through JPAUtil against the ConfigTO entity, and newInstance hands
 * out ConfigTO objects for callers to fill. inserir, atualizarConfig and deleteConfigByType each
 * follow the write with ConfigCache.INSTANCE.reloadCache(), so the shared cache picks up the
 * change. getConfigs and getTotalConfigs build the same case-insensitive filter on code or value,
 * so a page and the total describe the same rows. Single settings can be found by id, by code
 * alone, or by code plus type and codigo.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.intf.ConfigDAO;
import com.evbenix.sped.filter.ConfigFilter;
import com.evbenix.sped.model.Config;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.to.ConfigTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ConfigJPADAO implements ConfigDAO {
	
	@Override
	public void inserir(Config config) throws SQLException {
		JPAUtil.inserir(config);
		// The reload runs only after JPAUtil.inserir returns without throwing, so a failed insert
		// leaves the cache as it was.
		ConfigCache.INSTANCE.reloadCache();
	}
	
	@Override
	public Config newInstance() {
		return new ConfigTO();
	}

	@Override
	public List<Config> getConfigs(ConfigFilter configFilter, Integer primeiroRegistro, Integer limite) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		// A null filter or null text adds no criterion, so every row is listed and an empty
		// criteria array is passed on.
		if(configFilter != null && configFilter.getConfig() != null)
		{
			// ilike with MatchMode.ANYWHERE matches the text case-insensitively anywhere in either
			// field, so "abc" matches a code "XabcY" or a value "ABC".
			Criterion or = Restrictions.or(
					Restrictions.ilike("code", configFilter.getConfig(), MatchMode.ANYWHERE),
					Restrictions.ilike("value", configFilter.getConfig(), 
					MatchMode.ANYWHERE));
			criterios.add(or);
		}
		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.property("id"));
		projection.add(Projections.property("code"));
		projection.add(Projections.property("converter"));
		projection.add(Projections.property("lastUpdated"));
		projection.add(Projections.property("name"));
		projection.add(Projections.property("value"));
		projection.add(Projections.property("description"));
		// Rows come back as Object[] in projection order, sorted by id, with primeiroRegistro and
		// limite selecting the page.
		List<Object[]> retorno = (List<Object[]>) JPAUtil.retornarObjetos(ConfigTO.class, primeiroRegistro, limite, projection, Order.asc("id"), false, criterios.toArray(new Criterion[0]));
		List<Config> ret = new ArrayList<Config>(retorno.size());
		for(Object[] map : retorno)
		{
			Config config = null;
			// A null row still adds a null entry, so the list keeps the same length as the query
			// result.
			if(map != null)
			{
				config = new Config();
				// Indexes 0 to 6 follow the projection order above, so adding or moving a property
				// needs the same change here; the objects built are plain Config, not ConfigTO.
				config.setId((Integer) map[0]);
				config.setCode((String) map[1]);
				config.setConverter((String) map[2]);
				config.setLastUpdated((Date) map[3]);
				config.setName((String) map[4]);
				config.setValue((String) map[5]);
				config.setDescription((String) map[6]);
			}
			ret.add(config);
		}
		
		return ret;
	}
	
	@Override
	public void atualizarConfig(Config config) {
		JPAUtil.atualizar(config, true);
		ConfigCache.INSTANCE.reloadCache();
	}
	
	@Override
	public Config getConfig(Integer id) {
		return JPAUtil.retornarObjeto(ConfigTO.class, id);
	}
	
	@Override
	public Integer getTotalConfigs(ConfigFilter configFilter) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		if(configFilter != null && configFilter.getConfig() != null)
		{
			Criterion or = Restrictions.or(
				 Restrictions.ilike("code", configFilter.getConfig(), MatchMode.ANYWHERE),
				 Restrictions.ilike("value", configFilter.getConfig(), MatchMode.ANYWHERE));
			criterios.add(or);
		}
		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.property("id"));
		projection.add(Projections.property("code"));
		projection.add(Projections.property("converter"));
		projection.add(Projections.property("lastUpdated"));
		projection.add(Projections.property("name"));
		projection.add(Projections.property("value"));
		projection.add(Projections.property("description"));
		
		// The criteria and projection match getConfigs but with no paging, so the count covers
		// every row the pages are drawn from; each matching row is loaded just to be counted.
		List<Object[]> retorno = (List<Object[]>) JPAUtil.retornarObjetos(ConfigTO.class, null, null, projection, Order.asc("id"), false, criterios.toArray(new Criterion[0]));
		return retorno.size();
	}
	
	@Override
	public List<Config> findAll() {
		// With no where clause every row is returned, and no order is requested.
		String query = "select c from " + ConfigTO.class.getName() + " c ";

		return JPAUtil.retornarObjetos(query);
	}
	
	@Override
	public Config getConfig(String config) {
		String query = "select c from " + ConfigTO.class.getName() + " c where c.code = :code";
		JPAUtil.Parametro code = new JPAUtil.Parametro("code", config);
		return JPAUtil.retornarObjeto(query, code);
	}
	
	/**
	 * A system setting: one whose type is SISTEMA or unset.
	 */
	@Override
	public Config getSystemConfig(String name) {
		String query = "select c from " + ConfigTO.class.getName()
				+ " c where c.code = :code and (c.typeConfig is null or c.typeConfig = :tipo)";
		List<Config> configs = JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("code", name),
				new JPAUtil.Parametro("tipo", ConfiguracaoType.SISTEMA));
		// If several system rows share a code, the first one returned is used, and no match yields
		// null.
		return configs == null || configs.isEmpty() ? null : configs.get(0);
	}

	@Override
	public void deleteConfigByType(String nome, ConfiguracaoType type, Integer codigo) {
		String query = "delete from " + ConfigTO.class.getName()
				+ " c where c.code = :code and c.typeConfig = :tipo and c.codigo = :codigo";
		JPAUtil.executar(query, new JPAUtil.Parametro("code", nome), new JPAUtil.Parametro("tipo", type),
				new JPAUtil.Parametro("codigo", codigo));
		// The cache is reloaded after the bulk delete, just as it is after an insert or an update.
		ConfigCache.INSTANCE.reloadCache();
	}

	/**
	 * The stored setting with the same code, type and codigo as the given one, or null.
	 */
	@Override
	public Config getConfig(Config config) {
		// A setting with no type or with type SISTEMA is looked up by code alone, and its codigo
		// is ignored.
		if (config.getTypeConfig() == null || ConfiguracaoType.SISTEMA.equals(config.getTypeConfig())) {
			return getSystemConfig(config.getCode());
		}
		String query = "select c from " + ConfigTO.class.getName()
				+ " c where c.code = :code and c.typeConfig = :tipo and c.codigo = :codigo";
		List<Config> configs = JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("code", config.getCode()),
				new JPAUtil.Parametro("tipo", config.getTypeConfig()), new JPAUtil.Parametro("codigo", config.getCodigo()));
		return configs == null || configs.isEmpty() ? null : configs.get(0);
	}

	@Override
	public List<Config> getConfig(ConfiguracaoType tipo, Integer codigo) {
		String query = "select c from " + ConfigTO.class.getName()
				+ " c where c.typeConfig = :tipo and c.codigo = :codigo order by c.code";
		return JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("tipo", tipo), new JPAUtil.Parametro("codigo", codigo));
	}

	@Override
	public void remove(Config config) {
		JPAUtil.remover(config);
	}
}
