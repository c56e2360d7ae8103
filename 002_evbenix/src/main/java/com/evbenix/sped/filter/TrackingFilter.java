/*
 * Carries the criteria of a tracking search. Every field is a nullable wrapper or reference, so an
 * unset criterion is null rather than a default value.
 */
package com.evbenix.sped.filter;

import java.io.Serializable;
import java.util.Date;

/**
 * Search of the tracking report: period, document, owner (or its CNPJ base), process and document type, and how rows are grouped (TrackingQueueType code).
 */
public class TrackingFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Either bound of the period may be left null.
	 */
	private Date dateFrom;
	private Date dateTo;
	private String docIdentifier;
	private Integer docType;
	/**
	 * Stays null, not false, when no choice was made, because the wrapper type keeps that third
	 * state.
	 */
	private Boolean findBaseCnpj;
	private Boolean manualProcess;
	private String ownerIdentifier;
	/**
	 * Process and document types are kept as numeric codes.
	 */
	private Integer processType;
	/**
	 * Holds a grouping code: 0 for total, 1 for document type, 2 for detailed.
	 */
	private Integer queueType;

	public Date getDateFrom() {
		return dateFrom;
	}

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

	public Integer getDocType() {
		return docType;
	}

	public void setDocType(Integer docType) {
		this.docType = docType;
	}

	public Boolean getFindBaseCnpj() {
		return findBaseCnpj;
	}

	public void setFindBaseCnpj(Boolean findBaseCnpj) {
		this.findBaseCnpj = findBaseCnpj;
	}

	public Boolean getManualProcess() {
		return manualProcess;
	}

	public void setManualProcess(Boolean manualProcess) {
		this.manualProcess = manualProcess;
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

	public Integer getQueueType() {
		return queueType;
	}

	public void setQueueType(Integer queueType) {
		this.queueType = queueType;
	}

}
