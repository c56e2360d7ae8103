/*
 * Reads and updates workflow rows through JPA and Hibernate criteria. The paged listing and the
 * count share one criteria builder, so a page and its total apply the same filters. The listing
 * projects ten columns and copies each row into a new Workflow by position. Bulk updates either
 * run a JPQL UPDATE through JPAUtil.executeUpdate, or open their own EntityManager and transaction
 * around a named query declared on WorkflowTO.
 */
package com.telnolia.sped.dao.jpa;

import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Emitente;
import com.telnolia.sped.dao.WorkflowDAO;
import com.telnolia.sped.filter.WorkflowFilter;
import com.telnolia.sped.model.Workflow;
import com.telnolia.sped.model.WorkflowStatus;
import com.telnolia.sped.model.WorkflowTarget;
import com.telnolia.sped.model.to.WorkflowTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class WorkflowJPADAO implements WorkflowDAO {

	private final static Logger LOGGER = Logger.getLogger(WorkflowJPADAO.class);

	/**
	 * Returns WorkflowTO, the annotated entity subtype, rather than a plain Workflow.
	 */
	public Workflow newInstance() {

		return new WorkflowTO();
	}

	@SuppressWarnings("unchecked")
	public List<Workflow> getWorkflowsByFilter(WorkflowFilter workflowFilter, Integer primeiroRegistro, Integer limite) {
		// workflowFilter must not be null, since the builder calls its getters directly.
		List<Criterion> criterios = getWorkflowsCriteriosFilter(workflowFilter);

		// The order of these properties fixes the array indexes read in the loop below, so adding,
		// removing or moving one means changing both places.
		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.property("id"));
		projection.add(Projections.property("target"));
		projection.add(Projections.property("status"));
		projection.add(Projections.property("emitente"));
		projection.add(Projections.property("executionCount"));
		projection.add(Projections.property("description"));
		projection.add(Projections.property("creationDate"));
		projection.add(Projections.property("dueDate"));
		projection.add(Projections.property("targetid"));
		projection.add(Projections.property("properties"));

		// Rows come back with the highest id first, and primeiroRegistro and limite are passed on
		// as the page window.
		List<Object[]> retorno = (List<Object[]>) JPAUtil.retornarObjetos(WorkflowTO.class, primeiroRegistro, limite, projection,
				Order.desc("id"), false, criterios.toArray(new Criterion[0]));

		List<Workflow> ret = new ArrayList<Workflow>(retorno.size());
		Workflow workflow;
		for (Object[] map : retorno) {

			// Reset on each pass so that a null row adds a null entry instead of repeating the
			// previous workflow.
			workflow = null;
			if (map != null) {
				// A plain Workflow filled only from the projected values, so process and
				// lastUpdate are not read here.
				workflow = new Workflow();
				workflow.setId((Integer) map[0]);
				workflow.setTarget((WorkflowTarget) map[1]);
				workflow.setStatus((WorkflowStatus) map[2]);
				workflow.setEmitente((Emitente) map[3]);
				workflow.setExecutionCount((Integer) map[4]);
				workflow.setDescription((String) map[5]);
				workflow.setCreationDate((Date) map[6]);
				workflow.setDueDate((Date) map[7]);
				workflow.setTargetid((Integer) map[8]);
				workflow.setProperties((String) map[9]);

			}

			ret.add(workflow);
		}
		return ret;
	}

	/**
	 * Adds a restriction only for non-null filter values, so an empty filter matches every row.
	 * Type and status hold enum constant names: valueOf turns "CREATED" into
	 * WorkflowStatus.CREATED and throws IllegalArgumentException for a name that matches no
	 * constant.
	 */
	private List<Criterion> getWorkflowsCriteriosFilter(WorkflowFilter workflowFilter) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		if(workflowFilter.getType() != null ){
			criterios.add(Restrictions.eq("target", WorkflowTarget.valueOf(workflowFilter.getType())));
		}
		
		if(workflowFilter.getStatus() != null ){
			criterios.add(Restrictions.eq("status", WorkflowStatus.valueOf(workflowFilter.getStatus())));
		}
		
		if(workflowFilter.getCount() != null ){
				criterios.add(Restrictions.eq("executionCount", workflowFilter.getCount()));
		}
		
		if(workflowFilter.getCodigoEmitente() != null ){
			// Matches on the codigo property of the linked emitente, not on the emitente itself.
			criterios.add(Restrictions.eq("emitente.codigo", workflowFilter.getCodigoEmitente()));
		}
		
		if(workflowFilter.getExecutionDate() != null ){
			// The comparison is strict, so a workflow whose dueDate equals the execution date is
			// excluded.
			criterios.add(Restrictions.gt("dueDate", workflowFilter.getExecutionDate()));
		}
		
		return criterios;
	}

	public Integer getQuantityOfWorkflowsByFilter(WorkflowFilter workflowFilter) {
		List<Criterion> criterios = getWorkflowsCriteriosFilter(workflowFilter);
		
		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.rowCount());
		
		// rowCount is a Long from Hibernate 3.5 on.
		return ((Number) JPAUtil.retornarObjeto(WorkflowTO.class, projection, criterios.toArray(new Criterion[0]))).intValue();
	}

	/**
	 * Puts every listed workflow back to CREATED with a due date of now, in one bulk UPDATE that
	 * names the entity by its fully qualified class name.
	 */
	public void reagendarEventosWorkflow(List<Integer> workflowIDs) {
		String query = "UPDATE " + WorkflowTO.class.getName() + " SET status = :status, dueDate = :dueDate WHERE id in (:workflowIDs)";
		JPAUtil.Parametro statusParameter = new JPAUtil.Parametro("status", WorkflowStatus.CREATED);
		JPAUtil.Parametro dueDateParameter = new JPAUtil.Parametro("dueDate", new Date());
		JPAUtil.Parametro idsParameter = new JPAUtil.Parametro("workflowIDs", workflowIDs);
		JPAUtil.executeUpdate(query, statusParameter, dueDateParameter, idsParameter);
	}

	/**
	 * Sets DISABLED on the listed ids and leaves dueDate as it is, unlike
	 * reagendarEventosWorkflow.
	 */
	public void desabilitarEventosWorkflow(List<Integer> workflowIDs) {
		String query = "UPDATE " + WorkflowTO.class.getName() + " SET status = :status WHERE id in (:workflowIDs)";
		JPAUtil.Parametro statusParameter = new JPAUtil.Parametro("status", WorkflowStatus.DISABLED);
		JPAUtil.Parametro idsParameter = new JPAUtil.Parametro("workflowIDs", workflowIDs);
		JPAUtil.executeUpdate(query, statusParameter, idsParameter);
	}

	/**
	 * On any exception the error is logged, the transaction is rolled back and nothing is thrown,
	 * so a caller cannot tell a failed update from one that matched no rows.
	 */
	public void disableNotFinalizedByEmitenteAndTargetAndTargetId(Emitente emitente, WorkflowTarget target, Integer targetId) {
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			entityManager.getTransaction().begin();
			// Cria uma query nomeada
			Query query = entityManager.createNamedQuery("Workflow.disableNotFinalizedByEmitenteAndTargetAndTargetId");
			// Seta os parametros
			query.setParameter("_emitente", emitente);
			query.setParameter("_target", target);
			query.setParameter("_targetId", targetId);
			query.executeUpdate();
			entityManager.getTransaction().commit();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			entityManager.getTransaction().rollback();
		} finally {
			entityManager.close();
		}
	}
	
	/**
	 * Same flow as the targetId variant, but it matches the stored properties string exactly
	 * instead of targetid.
	 */
	public void disableNotFinalizedByEmitenteAndTargetAndProperties(Emitente emitente, WorkflowTarget target, String property) {
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			entityManager.getTransaction().begin();
			// Cria uma query nomeada
			Query query = entityManager.createNamedQuery("Workflow.disableNotFinalizedByEmitenteAndTargetAndProperties");
			// Seta os parametros
			query.setParameter("_emitente", emitente);
			query.setParameter("_target", target);
			query.setParameter("_properties", property);
			query.executeUpdate();
			entityManager.getTransaction().commit();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			entityManager.getTransaction().rollback();
		} finally {
			entityManager.close();
		}
	}
	
	@Override
	public void persist(Workflow workflow) throws SQLException {
		JPAUtil.inserir(workflow, true);
	}
}
