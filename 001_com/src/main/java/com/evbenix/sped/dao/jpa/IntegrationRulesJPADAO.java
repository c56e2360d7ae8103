/*
 * Stores and queries IntegrationRules through JPAUtil. Persist, update and remove delegate
 * directly. The list queries are built by chaining string constants that add conditions to a
 * shared HQL prefix. The caller's somenteAtivos flag picks whether the active-only condition is
 * added. The emitente-only overload takes its schema from the emitente's parametro.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.IntegrationRulesDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IntegrationRules;
import com.evbenix.sped.model.to.IntegrationRulesTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Implementacao padrao de {@link com.evbenix.sped.dao.intf.IntegrationRulesDAO} com uso do JPAUtil.
 */
public class IntegrationRulesJPADAO implements IntegrationRulesDAO {

    private static final Logger LOGGER = Logger.getLogger(IntegrationRulesJPADAO.class);
    private static final String MSG_NOT_FOUND = "Nao foi possivel efetuar consulta nos conversores de DE / PARA";
    /**
     * This prefix ends at "where", so each constant or caller appends its own conditions after it.
     */
    private static final String HQL_LIST_RULES = "select i from " + IntegrationRules.class.getName() + " i where";
    private static final String HQL_LIST_EMITENTE_SCHEMA = HQL_LIST_RULES + " i.emitente = :emitente and i.schemaXsd = :schemaXsd";
    private static final String HQL_LIST_EMITENTE_SCHEMA_ACTIVE = HQL_LIST_EMITENTE_SCHEMA + " and i.active = 'S'";

    @Override
    public void persist(final IntegrationRules integrationRules) throws SQLException {
        JPAUtil.inserir(integrationRules);
    }

    @Override
    public void update(final IntegrationRules integrationRules) throws SQLException {
        JPAUtil.atualizar(integrationRules);
    }

    @Override
    public void remove(final IntegrationRules integrationRules) {
        JPAUtil.remover(integrationRules);
    }

    @Override
    public IntegrationRules newInstance() {
        return new IntegrationRulesTO();
    }

    @Override
    public List<IntegrationRules> getIntegrationsRules(final Emitente emitente, final String schemaXSD, final Boolean somenteAtivos) {
        final List<IntegrationRules> resultList = new ArrayList<IntegrationRules>();
        final EntityManager entityManager = JPAUtil.getEntityManager();
        try {
            // BooleanUtils.isTrue treats a null somenteAtivos as false, so null returns active and
            // inactive rules alike.
            final Query query = entityManager.createQuery(getListQueryString(BooleanUtils.isTrue(somenteAtivos)));
            query.setParameter("emitente", emitente);
            query.setParameter("schemaXsd", schemaXSD);
            resultList.addAll(query.getResultList());
        } catch (EntityNotFoundException enfe) {
            LOGGER.error(MSG_NOT_FOUND, enfe);
        }
        return resultList;
    }

    @Override
    public List<IntegrationRules> getIntegrationsRules(final Emitente emitente, final Boolean somenteAtivos) {
        // Requires emitente and its parametro to be non-null, because both are dereferenced to get
        // the schema package.
        return getIntegrationsRules(emitente, emitente.getParametro().getSchemaPackage(), somenteAtivos);
    }

    @Override
    public IntegrationRules getIntegrationRulesById(final Integer id) {
        final IntegrationRules rule;
        // String.valueOf on a null id gives "null", which is not parsable, so a null id returns
        // null without a lookup.
        if (NumberUtils.isParsable(String.valueOf(id))) {
            // The primary key is passed to find as a Long.
            rule = JPAUtil.getEntityManager().find(IntegrationRulesTO.class, id.longValue());
        } else {
            rule = null;
        }
        return rule;
    }

    private String getListQueryString(final boolean somenteAtivos) {
        return somenteAtivos ? HQL_LIST_EMITENTE_SCHEMA_ACTIVE : HQL_LIST_EMITENTE_SCHEMA;
    }


    /**
     * Every rule of the emitente, whatever its schema and whether active or not.
     */
    @Override
    public List<IntegrationRules> getAllIntegrationRulesByEmitente(final Emitente emitente) {
        // Returns rules of every schema and active state, ordered by id.
        return JPAUtil.retornarObjetos(HQL_LIST_RULES + " i.emitente = :emitente order by i.id",
            new JPAUtil.Parametro("emitente", emitente));
    }
}
