/*
 * Loads and saves IntegrationRules through JPAUtil. The lookups create JPQL queries directly on
 * the EntityManager that JPAUtil provides. The two list lookups filter by emitter and XSD schema
 * and can keep only active rules. One takes the schema as an argument, and the other reads the
 * schema package from the emitter's parametro. An EntityNotFoundException is logged and turned
 * into an empty result instead of being rethrown. newInstance returns an unsaved
 * IntegrationRulesTO.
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

import org.apache.log4j.Logger;

public class IntegrationRulesJPADAO implements IntegrationRulesDAO {

    private static final Logger LOGGER = Logger.getLogger(IntegrationRulesJPADAO.class);

    public void persist(IntegrationRules integrationRules) throws SQLException {
        JPAUtil.inserir(integrationRules);
    }

    public void update(IntegrationRules integrationRules) throws SQLException {
        JPAUtil.atualizar(integrationRules);
    }

    public void remove(IntegrationRules integrationRules) {
        JPAUtil.remover(integrationRules);
    }

    public IntegrationRules newInstance() {
        return new IntegrationRulesTO();
    }

    @SuppressWarnings("unchecked")
    public List<IntegrationRules> getIntegrationsRules(Emitente emitente, String schemaXSD, Boolean somenteAtivos) {
	String queryString = "select i from " + IntegrationRules.class.getName()
		+ " i where i.emitente = :emitente and i.schemaXsd = :schemaXsd";
	// When somenteAtivos is true, only rules whose active flag is 'S' are kept.
	if (somenteAtivos) {
	    queryString += " and i.active = 'S'";
	}
	EntityManager entityManager = JPAUtil.getEntityManager();
	List<IntegrationRules> resultList = new ArrayList<IntegrationRules>();
	try {
	    Query query = entityManager.createQuery(queryString);
	    query.setParameter("emitente", emitente);
	    query.setParameter("schemaXsd", schemaXSD);
	    resultList = query.getResultList();
	} catch (EntityNotFoundException e) {
	    LOGGER.error("Nao foi possivel efetuar consulta nos conversores de DE / PARA");
	    return new ArrayList<IntegrationRules>();
	}
	return resultList;
    }

    @SuppressWarnings("unchecked")
    public List<IntegrationRules> getIntegrationsRules(Emitente emitente, Boolean somenteAtivos) {
	String queryString = "select i from " + IntegrationRules.class.getName()
		+ " i where i.emitente = :emitente and i.schemaXsd = :schemaXsd";
	if (somenteAtivos) {
	    queryString += " and i.active = 'S'";
	}

	EntityManager entityManager = JPAUtil.getEntityManager();
	List<IntegrationRules> resultList = new ArrayList<IntegrationRules>();
	try {
	    Query query = entityManager.createQuery(queryString);
	    query.setParameter("emitente", emitente);
	    // The schema comes from the emitter's parameter settings instead of a caller argument.
	    query.setParameter("schemaXsd", emitente.getParametro().getSchemaPackage());
	    resultList = query.getResultList();
	} catch (EntityNotFoundException e) {
	    LOGGER.error("Nao foi possivel efetuar consulta nos conversores de DE / PARA");
	    return new ArrayList<IntegrationRules>();
	}

	return resultList;
    }
    
    @SuppressWarnings("unchecked")
    public IntegrationRules getIntegrationRulesById(Integer id) {
	List<IntegrationRules> resultList = new ArrayList<IntegrationRules>();
	try {
	    EntityManager entityManager = JPAUtil.getEntityManager();
	    String queryString = "select i from " + IntegrationRules.class.getName() + " i where i.id = :id";
	    Query query = entityManager.createQuery(queryString);
	    // The id is cast to long so the bound value is a Long rather than an Integer.
	    query.setParameter("id", (long)id);
	    resultList = query.getResultList();
	} catch (EntityNotFoundException e) {
	    LOGGER.error("Nao foi possivel efetuar consulta nos conversores de DE / PARA");
	    // On a lookup failure a new, empty IntegrationRules is returned, the same as when nothing
	    // matches.
	    return new IntegrationRules();
	}

	// Only the first match is returned; with no match, a new, unsaved IntegrationRules is returned.
	if (resultList.isEmpty()) {
	    return new IntegrationRules();
	}
	return resultList.get(0);
    }
}
