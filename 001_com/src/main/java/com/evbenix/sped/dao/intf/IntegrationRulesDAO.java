/*
 * Persists, updates, removes and looks up IntegrationRules. Lookups go by id or by Emitente,
 * optionally narrowed by integration type and a boxed ativo flag.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IntegrationRules;

import java.sql.SQLException;
import java.util.List;

public interface IntegrationRulesDAO {
    void persist(IntegrationRules regras) throws SQLException;
    void update(IntegrationRules regras) throws SQLException;
    /**
     * Unlike persist and update, remove declares no SQLException.
     */
    void remove(IntegrationRules regras);
    IntegrationRules newInstance();
    List<IntegrationRules> getIntegrationsRules(Emitente emitente, String tipoIntegracao, Boolean ativo);
    List<IntegrationRules> getIntegrationsRules(Emitente emitente, Boolean ativo);
    IntegrationRules getIntegrationRulesById(Integer id);
    List<IntegrationRules> getAllIntegrationRulesByEmitente(Emitente emitente);
}
