/*
 * Contract for workflow events: a paged search and a count that take the same WorkflowFilter, bulk
 * rescheduling or disabling by id list, disabling an emitter's events for a target, and storing
 * new events.
 */
package com.telnolia.sped.dao;

import com.evbenix.sped.model.Emitente;
import com.telnolia.sped.filter.WorkflowFilter;
import com.telnolia.sped.model.Workflow;
import com.telnolia.sped.model.WorkflowTarget;

import java.sql.SQLException;
import java.util.List;

/**
 * Acesso aos eventos de workflow (tabela WORKFLOW).
 */
public interface WorkflowDAO {

	public Workflow newInstance();

	/**
	 * primeiroRegistro and limite page the result. getQuantityOfWorkflowsByFilter gives the total
	 * for the same filter.
	 */
	public List<Workflow> getWorkflowsByFilter(WorkflowFilter workflowFilter, Integer primeiroRegistro, Integer limite);

	public Integer getQuantityOfWorkflowsByFilter(WorkflowFilter workflowFilter);

	public void reagendarEventosWorkflow(List<Integer> workflowIDs);

	public void desabilitarEventosWorkflow(List<Integer> workflowIDs);

	/**
	 * This form matches the target by its id; the next matches it by the event's properties text.
	 */
	public void disableNotFinalizedByEmitenteAndTargetAndTargetId(Emitente emitente, WorkflowTarget target, Integer targetId);

	public void disableNotFinalizedByEmitenteAndTargetAndProperties(Emitente emitente, WorkflowTarget target, String property);

	public void persist(Workflow workflow) throws SQLException;
}
