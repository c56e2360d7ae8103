/*
 * Plain mutable bean for one output-queue message: numeric codes, identifier strings, timestamps,
 * error text and links to a Fila and an OutputQueueDoc. Each getter returns the stored field and
 * each setter stores the given value as is, with no checks, copying or defaults, so any call order
 * works and unset fields stay null.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A message of the output queue (table OUTPUTQUEUE); its content is held by its OutputQueueDoc.
 */
public class OutputQueue implements Serializable {

	/**
	 * Kept fixed so serialized instances still deserialize after compatible edits; changing it
	 * makes older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The numeric fields are Integer, not int, so each can be null until set; unboxing a null one
	 * into an int throws NullPointerException.
	 */
	private Integer id;
	private Integer type;
	private Integer status;
	private Integer priority;
	/**
	 * The Date fields hold the caller's own object, so later changes to that Date show through the
	 * getter.
	 */
	private Date creationDate;
	private String ownerIdentifier;
	private String docIdentifier;
	private String appName;
	private String appMsgId;
	private Date processingDate;
	private String errorDescription;
	private Date ngLastUpdate;
	private String extension;
	private Integer outputQueueType;
	/**
	 * Default serialization writes these referenced objects too, so each non-null one must itself
	 * be Serializable or NotSerializableException is thrown.
	 */
	private Fila fila;
	private OutputQueueDoc outputQueueDoc;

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

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public String getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public void setOwnerIdentifier(String ownerIdentifier) {
		this.ownerIdentifier = ownerIdentifier;
	}

	public String getDocIdentifier() {
		return docIdentifier;
	}

	public void setDocIdentifier(String docIdentifier) {
		this.docIdentifier = docIdentifier;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppMsgId() {
		return appMsgId;
	}

	public void setAppMsgId(String appMsgId) {
		this.appMsgId = appMsgId;
	}

	public Date getProcessingDate() {
		return processingDate;
	}

	public void setProcessingDate(Date processingDate) {
		this.processingDate = processingDate;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public Date getNgLastUpdate() {
		return ngLastUpdate;
	}

	public void setNgLastUpdate(Date ngLastUpdate) {
		this.ngLastUpdate = ngLastUpdate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Integer getOutputQueueType() {
		return outputQueueType;
	}

	public void setOutputQueueType(Integer outputQueueType) {
		this.outputQueueType = outputQueueType;
	}

	public Fila getFila() {
		return fila;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	public OutputQueueDoc getOutputQueueDoc() {
		return outputQueueDoc;
	}

	public void setOutputQueueDoc(OutputQueueDoc outputQueueDoc) {
		this.outputQueueDoc = outputQueueDoc;
	}

}
