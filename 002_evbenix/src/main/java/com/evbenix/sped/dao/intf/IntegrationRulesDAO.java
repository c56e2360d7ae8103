/*
 * Declares persistence for IntegrationRules: insert, update, remove, a factory, lookup by id, and
 * listing per Emitente filtered by an active flag and optionally a situacao string.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IntegrationRules;

import java.sql.SQLException;
import java.util.List;

public interface IntegrationRulesDAO{

	public void persist(IntegrationRules regra) throws SQLException;

	public void update(IntegrationRules regra) throws SQLException;

	public void remove(IntegrationRules regra);

	public IntegrationRules newInstance();

	public List<IntegrationRules> getIntegrationsRules(Emitente emitente, String situacao, Boolean ativo);

	public List<IntegrationRules> getIntegrationsRules(Emitente emitente, Boolean ativo);

	public IntegrationRules getIntegrationRulesById(Integer id);

}
