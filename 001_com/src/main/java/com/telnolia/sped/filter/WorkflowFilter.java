/*
 * Serializable set of optional criteria for WorkflowDAO searches and counts: target type, status,
 * emitter code, a count and an execution date.
 */
package com.telnolia.sped.filter;

import java.io.Serializable;
import java.util.Date;

/**
 * Filtro dos eventos de workflow. type and status hold the names of WorkflowTarget and
 * WorkflowStatus constants; executionDate keeps the events due after it.
 */
public class WorkflowFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds a constant name such as "LOT" or "DOCUMENT", not the stored ordinal.
	 */
	private String type;
	/**
	 * A constant name such as "SCHEDULED", not the ordinal.
	 */
	private String status;
	private Integer count;
	private Integer codigoEmitente;
	private Date executionDate;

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
