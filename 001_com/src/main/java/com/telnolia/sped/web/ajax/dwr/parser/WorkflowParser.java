/*
 * Converts workflow events in both directions between the service's JAXB Workflow and the DWR bean
 * RemoteWorkflow. On the way out, enum fields become their constant names; on the way back they
 * are looked up by exact name, case included. Dates go through DateConverter. The emitter is
 * flattened to its code and razão social on the way out and is not rebuilt on the way back, so a
 * converted-back event carries no Emitente.
 */
package com.telnolia.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.util.DateConverter;
import com.telnolia.sped.web.ajax.dwr.bean.RemoteWorkflow;
import com.telnolia.sped.ws.workflow.Workflow;
import com.telnolia.sped.ws.workflow.WorkflowProcess;
import com.telnolia.sped.ws.workflow.WorkflowStatus;
import com.telnolia.sped.ws.workflow.WorkflowTarget;

/**
 * Maps a workflow event of the service to its DWR bean. Null maps to null in both directions;
 * the enums travel by name.
 */
public class WorkflowParser implements RemoteParserable<RemoteWorkflow, Workflow> {

	@Override
	public RemoteWorkflow beanToDWR(Workflow bean) throws RemoteException {
		if (bean == null) {
			return null;
		}
		RemoteWorkflow remote = new RemoteWorkflow();
		remote.setId(bean.getId());
		remote.setDescription(bean.getDescription());
		// Each enum is checked for null first, because calling name() on a null reference would
		// throw.
		remote.setProcess(bean.getProcess() == null ? null : bean.getProcess().name());
		remote.setTarget(bean.getTarget() == null ? null : bean.getTarget().name());
		remote.setTargetid(bean.getTargetid());
		remote.setStatus(bean.getStatus() == null ? null : bean.getStatus().name());
		remote.setExecutionCount(bean.getExecutionCount());
		remote.setProperties(bean.getProperties());
		if (bean.getEmitente() != null) {
			remote.setCodigoEmitente(bean.getEmitente().getCodigo());
			remote.setRazaoSocialEmitente(bean.getEmitente().getRazaoSocial());
		}
		remote.setCreationDate(DateConverter.xmlCalendarToDate(bean.getCreationDate()));
		remote.setDueDate(DateConverter.xmlCalendarToDate(bean.getDueDate()));
		remote.setLastUpdate(DateConverter.xmlCalendarToDate(bean.getLastUpdate()));
		return remote;
	}

	@Override
	public Workflow dwrToBean(RemoteWorkflow remote) throws RemoteException {
		if (remote == null) {
			return null;
		}
		// valueOf throws IllegalArgumentException for a name with no matching constant, the empty
		// string included. It is rethrown as a RemoteException with the same message, so callers
		// only deal with the declared exception.
		try {
			Workflow bean = new Workflow();
			bean.setId(remote.getId());
			bean.setDescription(remote.getDescription());
			bean.setProcess(remote.getProcess() == null ? null : WorkflowProcess.valueOf(remote.getProcess()));
			bean.setTarget(remote.getTarget() == null ? null : WorkflowTarget.valueOf(remote.getTarget()));
			bean.setTargetid(remote.getTargetid());
			bean.setStatus(remote.getStatus() == null ? null : WorkflowStatus.valueOf(remote.getStatus()));
			bean.setExecutionCount(remote.getExecutionCount());
			bean.setProperties(remote.getProperties());
			bean.setCreationDate(DateConverter.dateToXmlCalendar(remote.getCreationDate()));
			bean.setDueDate(DateConverter.dateToXmlCalendar(remote.getDueDate()));
			bean.setLastUpdate(DateConverter.dateToXmlCalendar(remote.getLastUpdate()));
			return bean;
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
}
