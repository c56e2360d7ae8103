/*
 * Carries one workflow event between the server and the browser pages; DWR converts the fields
 * marked @RemoteProperty to and from JavaScript object properties. WorkflowParser fills it from
 * the service's Workflow and builds a Workflow back from it, so enum values travel here as
 * constant names and dates as java.util.Date.
 */
package com.telnolia.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One workflow event for DWR; process, status and target are enum names.
 */
@DataTransferObject
public class RemoteWorkflow implements Serializable {

	/**
	 * Kept fixed, since changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 3671109880081970610L;

	private @RemoteProperty Integer id;
	private @RemoteProperty String description;
	/**
	 * Like target and status, this holds an enum constant's name (here WorkflowProcess) or null.
	 * WorkflowParser.dwrToBean turns any other text, the empty string included, into a
	 * RemoteException.
	 */
	private @RemoteProperty String process;
	private @RemoteProperty String target;
	private @RemoteProperty Integer targetid;
	private @RemoteProperty String status;
	private @RemoteProperty Integer executionCount;
	private @RemoteProperty String properties;
	/**
	 * Flattened from the event's Emitente and left null when the event has none.
	 * WorkflowParser.dwrToBean reads neither this field nor razaoSocialEmitente back.
	 */
	private @RemoteProperty Integer codigoEmitente;
	private @RemoteProperty String razaoSocialEmitente;
	/**
	 * These dates are converted from and to XMLGregorianCalendar by DateConverter in
	 * WorkflowParser.
	 */
	private @RemoteProperty Date creationDate;
	private @RemoteProperty Date dueDate;
	private @RemoteProperty Date lastUpdate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Integer getTargetid() {
		return targetid;
	}

	public void setTargetid(Integer targetid) {
		this.targetid = targetid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getExecutionCount() {
		return executionCount;
	}

	public void setExecutionCount(Integer executionCount) {
		this.executionCount = executionCount;
	}

	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}

	public String getRazaoSocialEmitente() {
		return razaoSocialEmitente;
	}

	public void setRazaoSocialEmitente(String razaoSocialEmitente) {
		this.razaoSocialEmitente = razaoSocialEmitente;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
