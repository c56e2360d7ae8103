/*
 * Serializable bean holding one tracking record: owner, type, processing type, status, series,
 * document number, document identifier, login and three dates. Its constructors fill growing
 * subsets of these fields, and each starts by calling the no-argument constructor. Every field
 * also has a plain getter and setter. Fields a constructor does not set stay null, and
 * registerDate is set only through its setter.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

public class Tracking implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable after recompiling.
	 * Changing it makes those instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6191752516668965661L;

	/**
	 * All fields use wrapper types, so null can mark a value that was never set.
	 */
	private Integer id;
	private Integer type;
	private Integer status;
	private Date creationDate;
	private Long ownerIdentifier;
	private String docIdentifier;
	private Date processingDate;
	private String serialNumber;
	private Long documentNumber;
	private Integer processingType;
	private String login;
	private Date registerDate;

	public Tracking() {
	}

	/**
	 * Sets only the owner; TrackingData uses this constructor for its owner-and-count results.
	 */
	public Tracking(Long ownerIdentifier) {
		this();
		this.ownerIdentifier = ownerIdentifier;
	}

	/**
	 * Sets owner, type and processing type, leaving id, status, dates and document fields null.
	 */
	public Tracking(Long ownerIdentifier, Integer type, Integer processingType) {
		this();
		this.ownerIdentifier = ownerIdentifier;
		this.type = type;
		this.processingType = processingType;
	}

	/**
	 * Fills the document and user fields but leaves id and all three dates null.
	 */
	public Tracking(Long ownerIdentifier, Integer type,
			Integer processingType, String serialNumber, Long documentNumber,
			String docIdentifier, Integer status, String login) {
		this();
		this.ownerIdentifier = ownerIdentifier;
		this.type = type;
		this.processingType = processingType;
		this.serialNumber = serialNumber;
		this.documentNumber = documentNumber;
		this.docIdentifier = docIdentifier;
		this.status = status;
		this.login = login;
	}

	/**
	 * Sets every field except registerDate.
	 */
	public Tracking(Integer id, Integer type, Integer status,
			Date creationDate, Long ownerIdentifier, String docIdentifier,
			Date processingDate, String serialNumber, Long documentNumber,
			Integer processingType, String login) {
		this();
		this.id = id;
		this.type = type;
		this.status = status;
		this.creationDate = creationDate;
		this.ownerIdentifier = ownerIdentifier;
		this.docIdentifier = docIdentifier;
		this.processingDate = processingDate;
		this.serialNumber = serialNumber;
		this.documentNumber = documentNumber;
		this.processingType = processingType;
		this.login = login;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Long getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public void setOwnerIdentifier(Long ownerIdentifier) {
		this.ownerIdentifier = ownerIdentifier;
	}

	public String getDocIdentifier() {
		return docIdentifier;
	}

	public void setDocIdentifier(String docIdentifier) {
		this.docIdentifier = docIdentifier;
	}

	public Date getProcessingDate() {
		return processingDate;
	}

	public void setProcessingDate(Date processingDate) {
		this.processingDate = processingDate;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Long getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(Long documentNumber) {
		this.documentNumber = documentNumber;
	}

	public Integer getProcessingType() {
		return processingType;
	}

	public void setProcessingType(Integer processingType) {
		this.processingType = processingType;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}
}
