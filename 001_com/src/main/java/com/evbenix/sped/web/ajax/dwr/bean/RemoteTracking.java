/*
 * Holds one billing (tracking) line for the browser through DWR. It carries who owns the line, the
 * login, and the document counted (identifier, number, series). It also holds integer codes for
 * type, processing type and status, a count, and the period covered. All properties are reference
 * types, so each may be null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One billing (tracking) line for DWR.
 */
@DataTransferObject
public class RemoteTracking implements Serializable {

	private static final long serialVersionUID = 3431934677081094091L;

	private @RemoteProperty String owner;
	/**
	 * ownerIdentifier and documentNumber are Long, so they carry values beyond the Integer range,
	 * such as 3000000000.
	 */
	private @RemoteProperty Long ownerIdentifier;
	private @RemoteProperty String login;
	private @RemoteProperty String docIdentifier;
	private @RemoteProperty Long documentNumber;
	private @RemoteProperty String serialNumber;
	/**
	 * type, processingType and status are raw integer codes; the bean neither checks nor names
	 * them.
	 */
	private @RemoteProperty Integer type;
	private @RemoteProperty Integer processingType;
	private @RemoteProperty Integer status;
	/**
	 * Held as given; the bean does not derive the count from the other fields or keep it
	 * non-negative.
	 */
	private @RemoteProperty Long count;
	/**
	 * initialDate and finalDate bound the period of the line; nothing here keeps them in order or
	 * requires both.
	 */
	private @RemoteProperty Date initialDate;
	private @RemoteProperty Date finalDate;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Long getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public void setOwnerIdentifier(Long ownerIdentifier) {
		this.ownerIdentifier = ownerIdentifier;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getDocIdentifier() {
		return docIdentifier;
	}

	public void setDocIdentifier(String docIdentifier) {
		this.docIdentifier = docIdentifier;
	}

	public Long getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(Long documentNumber) {
		this.documentNumber = documentNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getProcessingType() {
		return processingType;
	}

	public void setProcessingType(Integer processingType) {
		this.processingType = processingType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Date getInitialDate() {
		return initialDate;
	}

	public void setInitialDate(Date initialDate) {
		this.initialDate = initialDate;
	}

	public Date getFinalDate() {
		return finalDate;
	}

	public void setFinalDate(Date finalDate) {
		this.finalDate = finalDate;
	}
}
