/*
 * Implements the workflow web service by delegating each operation to the workflow DAO and
 * converting between the service's JAXB types and the model. filtro copies every incoming filter
 * into the model's WorkflowFilter, so counting and listing see the same criteria. Listed events
 * are rebuilt field by field as service Workflow objects.
 */
package com.telnolia.sped.ws.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.ws.WSBeans;
import com.telnolia.sped.dao.WorkflowDAO;

/**
 * Server side of the workflow service (/sped/workflow): the workflow events listed, counted,
 * disabled and rescheduled through {@link WorkflowDAO}.
 */
@WebService(endpointInterface = "com.telnolia.sped.ws.workflow.WorkflowWS", serviceName = "WorkflowWSService", portName = "WorkflowWSPort", targetNamespace = "http://workflow.ws.sped.telnolia.com/")
public class WorkflowWSImpl implements WorkflowWS {

	/**
	 * Looked up on every call instead of held in a field, so the endpoint keeps no state between
	 * requests.
	 */
	private static WorkflowDAO dao() {
		return AbstractDAOFactory.getFactory().getWorkflowDAO();
	}

	@Override
	public void desabilitarEventosWorkflow(List<Integer> workflowIDs) {
		// The ID list goes to the DAO as received; null and empty lists are left to the DAO.
		dao().desabilitarEventosWorkflow(workflowIDs);
	}

	@Override
	public void reagendarEventosWorkflow(List<Integer> workflowIDs) {
		dao().reagendarEventosWorkflow(workflowIDs);
	}

	@Override
	public Integer retornarQuantidadeEventosWorkflow(WorkflowFilter workflowFilter) {
		return dao().getQuantityOfWorkflowsByFilter(filtro(workflowFilter));
	}

	/** The console asks this to know whether the service answers; a published endpoint does. */
	@Override
	public boolean isPublish() {
		return true;
	}

	@Override
	public List<Workflow> retornarEventosWorkflow(WorkflowFilter workflowFilter, Integer primeiroRegistro, Integer limite) {
		// primeiroRegistro and limite go to the DAO unchanged.
		List<Workflow> ret = new ArrayList<Workflow>();
		for (com.telnolia.sped.model.Workflow model : dao().getWorkflowsByFilter(filtro(workflowFilter), primeiroRegistro, limite)) {
			// A null row is kept as null, so the reply keeps the DAO's order and size.
			if (model == null) {
				ret.add(null);
				continue;
			}
			Workflow ws = new Workflow();
			ws.setId(model.getId());
			ws.setDescription(model.getDescription());
			ws.setExecutionCount(model.getExecutionCount());
			ws.setProperties(model.getProperties());
			ws.setTargetid(model.getTargetid());
			ws.setCreationDate(WSBeans.xml(model.getCreationDate()));
			ws.setDueDate(WSBeans.xml(model.getDueDate()));
			ws.setLastUpdate(WSBeans.xml(model.getLastUpdate()));
			// Model and service enums are matched by constant name. A model constant with no
			// same-named service constant makes valueOf throw IllegalArgumentException.
			if (model.getStatus() != null) {
				ws.setStatus(WorkflowStatus.valueOf(model.getStatus().name()));
			}
			if (model.getTarget() != null) {
				ws.setTarget(WorkflowTarget.valueOf(model.getTarget().name()));
			}
			if (model.getProcess() != null) {
				ws.setProcess(WorkflowProcess.valueOf(model.getProcess().name()));
			}
			if (model.getEmitente() != null) {
				// Only four emitter fields are copied; the rest of Emitente stays null.
				Emitente emitente = new Emitente();
				emitente.setCodigo(model.getEmitente().getCodigo());
				emitente.setRazaoSocial(model.getEmitente().getRazaoSocial());
				emitente.setFantasia(model.getEmitente().getFantasia());
				emitente.setCnpj(model.getEmitente().getCnpj());
				ws.setEmitente(emitente);
			}
			ret.add(ws);
		}
		return ret;
	}

	private static com.telnolia.sped.filter.WorkflowFilter filtro(WorkflowFilter ws) {
		com.telnolia.sped.filter.WorkflowFilter filtro = new com.telnolia.sped.filter.WorkflowFilter();
		// A null service filter gives an empty model filter. Blank type or status text is passed
		// on as it is, unlike in WorkflowFilterParser.
		if (ws != null) {
			filtro.setType(ws.getType());
			filtro.setStatus(ws.getStatus());
			filtro.setCount(ws.getCount());
			filtro.setCodigoEmitente(ws.getCodigoEmitente());
			if (ws.getExecutionDate() != null) {
				filtro.setExecutionDate(ws.getExecutionDate().toGregorianCalendar().getTime());
			}
		}
		return filtro;
	}

}
