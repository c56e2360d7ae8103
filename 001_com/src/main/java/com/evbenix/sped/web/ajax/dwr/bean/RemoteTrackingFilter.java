/*
 * Holds tracking search criteria passed from the browser through DWR: a Date range, document and
 * owner identifier strings, three nullable Integer type codes, and two nullable Boolean flags.
 * Every field is a reference type, so a fresh instance has all nine fields unset as null. The
 * accessors store and return values with no checks or copies.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteTrackingFilter implements Serializable {

	/**
	 * Serialization version kept fixed, so serialized instances stay readable after compatible
	 * changes such as added fields.
	 */
	private static final long serialVersionUID = -4487360424103007108L;

	@RemoteProperty
	 private Date dateFrom;
	 
	 @RemoteProperty
	 private Date dateTo;
	 
	 @RemoteProperty
	 private String docIdentifier;
	 
	 @RemoteProperty
	 private String ownerIdentifier;
	
	@RemoteProperty
	 private Integer processType;
	
	@RemoteProperty
	 private Integer docType;
	
	@RemoteProperty
	 private Integer queueType;
	
	/**
	 * Boolean rather than boolean, so each flag has three states: TRUE, FALSE and null. Unboxing a
	 * null flag in an if condition throws NullPointerException.
	 */
	@RemoteProperty
	 private Boolean manualProcess;
	
	@RemoteProperty
	 private Boolean findBaseCnpj;

	public Date getDateFrom() {
		return dateFrom;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date object also change this
	 * filter's dateFrom.
	 */
	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public String getDocIdentifier() {
		return docIdentifier;
	}

	public void setDocIdentifier(String docIdentifier) {
		this.docIdentifier = docIdentifier;
	}

	public String getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public void setOwnerIdentifier(String ownerIdentifier) {
		this.ownerIdentifier = ownerIdentifier;
	}

	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public Integer getDocType() {
		return docType;
	}

	public void setDocType(Integer docType) {
		this.docType = docType;
	}

	public Integer getQueueType() {
		return queueType;
	}

	public void setQueueType(Integer queueType) {
		this.queueType = queueType;
	}

	public Boolean getManualProcess() {
		return manualProcess;
	}

	public void setManualProcess(Boolean manualProcess) {
		this.manualProcess = manualProcess;
	}

	public Boolean getFindBaseCnpj() {
		return findBaseCnpj;
	}

	public void setFindBaseCnpj(Boolean findBaseCnpj) {
		this.findBaseCnpj = findBaseCnpj;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	 
}
