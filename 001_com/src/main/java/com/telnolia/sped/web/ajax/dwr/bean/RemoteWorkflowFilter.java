/*
 * Carries the filter that the pages send for listing or counting workflow events;
 * WorkflowFilterParser.dwrToBean copies it into the service's WorkflowFilter.
 */
package com.telnolia.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Filter of workflow events for DWR; type (a WorkflowTarget) and status (a WorkflowStatus) are enum names.
 */
@DataTransferObject
public class RemoteWorkflowFilter implements Serializable {

	private static final long serialVersionUID = 4278992984065070025L;

	/**
	 * WorkflowFilterParser passes a blank type or status on as null, so the page can leave either
	 * unset by sending an empty string.
	 */
	private @RemoteProperty String type;
	private @RemoteProperty String status;
	/**
	 * count and codigoEmitente pass through unchecked, and a null leaves that field unset in the
	 * service filter.
	 */
	private @RemoteProperty Integer count;
	private @RemoteProperty Integer codigoEmitente;
	/**
	 * Converted to XMLGregorianCalendar by DateConverter.
	 */
	private @RemoteProperty Date executionDate;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public Date getExecutionDate() {
		return executionDate;
	}

	public void setExecutionDate(Date executionDate) {
		this.executionDate = executionDate;
	}
}
