/*
 * Carries the workflow filter in the service's messages. WorkflowFilterParser fills it from the
 * pages, and WorkflowWSImpl turns it into the model's filter. Fields are bound directly and
 * written in the alphabetical propOrder.
 */
package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de workflowFilter complex type.
 * Filter of the workflow events.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workflowFilter", propOrder = { "codigoEmitente", "count", "executionDate", "status", "type" })
public class WorkflowFilter {

	protected Integer codigoEmitente;

	protected Integer count;

	// WorkflowWSImpl keeps this instant by calling toGregorianCalendar().getTime(), which honours
	// any time zone the XML gives.
	protected XMLGregorianCalendar executionDate;

	// status and type are plain text, not enums, so any value reaches the DAO without being
	// checked at this layer.
	protected String status;

	protected String type;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer value) {
		this.count = value;
	}

	public XMLGregorianCalendar getExecutionDate() {
		return executionDate;
	}

	public void setExecutionDate(XMLGregorianCalendar value) {
		this.executionDate = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

}
