/*
 * Converts workflow filters in both directions between the DWR bean and the service's JAXB type,
 * field by field, with dates going through DateConverter.
 */
package com.telnolia.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.util.DateConverter;
import com.telnolia.sped.web.ajax.dwr.bean.RemoteWorkflowFilter;
import com.telnolia.sped.ws.workflow.WorkflowFilter;

/**
 * Maps the workflow filter of the pages to the service's. A null filter maps to an empty one, so
 * that an unfiltered query lists every event.
 */
public class WorkflowFilterParser implements RemoteParserable<RemoteWorkflowFilter, WorkflowFilter> {

	@Override
	public RemoteWorkflowFilter beanToDWR(WorkflowFilter bean) throws RemoteException {
		// Unlike dwrToBean, a null service filter stays null here.
		if (bean == null) {
			return null;
		}
		RemoteWorkflowFilter remote = new RemoteWorkflowFilter();
		remote.setType(bean.getType());
		remote.setStatus(bean.getStatus());
		remote.setCount(bean.getCount());
		remote.setCodigoEmitente(bean.getCodigoEmitente());
		remote.setExecutionDate(DateConverter.xmlCalendarToDate(bean.getExecutionDate()));
		return remote;
	}

	@Override
	public WorkflowFilter dwrToBean(RemoteWorkflowFilter remote) throws RemoteException {
		WorkflowFilter bean = new WorkflowFilter();
		// A fresh WorkflowFilter is returned even for null input, so callers never need to check
		// the result for null.
		if (remote == null) {
			return bean;
		}
		bean.setType(emptyToNull(remote.getType()));
		bean.setStatus(emptyToNull(remote.getStatus()));
		bean.setCount(remote.getCount());
		bean.setCodigoEmitente(remote.getCodigoEmitente());
		bean.setExecutionDate(DateConverter.dateToXmlCalendar(remote.getExecutionDate()));
		return bean;
	}

	/**
	 * Only null or whitespace-only text becomes null; any other text is kept untrimmed, e.g. " A "
	 * stays " A " while "  " becomes null.
	 */
	private static String emptyToNull(String value) {
		return value == null || value.trim().isEmpty() ? null : value;
	}
}
