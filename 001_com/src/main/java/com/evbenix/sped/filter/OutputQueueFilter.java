/*
 * Serializable, mutable bean with the same date, type, status, identifier and flag criteria as
 * EntryFilter. In place of queueId it adds an Integer codigoFila and an OutputQueueType
 * returnType. Every accessor stores or returns its field unchanged, with no validation or range
 * checks. Reference fields start as null and the two booleans start as false, so a new instance
 * has every criterion unset except the flags.
 */
package com.evbenix.sped.filter;

import com.evbenix.sped.model.status.OutputQueueType;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;

import java.io.Serializable;
import java.util.Date;

public class OutputQueueFilter implements Serializable {
	private static final long serialVersionUID = -2328382222939615551L;
	/**
	 * Paired by name with finalCreation, but the two are set separately and never checked against
	 * each other.
	 */
	private Date initialCreation;
	private Date finalCreation;
	private QueueMessageType entryType;
	private QueueStatus entryStatus;
	private Date initialProcessing;
	private Date finalProcessing;
	private String documentId;
	private String establishmentId;
	private String receipt;
	private String user;
	private String messageID;
	/**
	 * A primitive boolean, so false is both the default and the only way to express no preference.
	 */
	private boolean entryLoked;
	private boolean unknownEstablishmentId;
	/**
	 * An Integer rather than an int, so null stays distinct from a real code of 0.
	 */
	private Integer codigoFila;
	/**
	 * Starts as null, the same as the other enum-typed criteria entryType and entryStatus.
	 */
	private OutputQueueType returnType;

	public Date getInitialCreation() {
		return initialCreation;
	}

	/**
	 * The Date reference is kept as given, so mutating the passed Date later also changes what the
	 * getter returns.
	 */
	public void setInitialCreation(Date initialCreation) {
		this.initialCreation = initialCreation;
	}

	public Date getFinalCreation() {
		return finalCreation;
	}

	public void setFinalCreation(Date finalCreation) {
		this.finalCreation = finalCreation;
	}

	public QueueMessageType getEntryType() {
		return entryType;
	}

	public void setEntryType(QueueMessageType entryType) {
		this.entryType = entryType;
	}

	public QueueStatus getEntryStatus() {
		return entryStatus;
	}

	public void setEntryStatus(QueueStatus entryStatus) {
		this.entryStatus = entryStatus;
	}

	public Date getInitialProcessing() {
		return initialProcessing;
	}

	public void setInitialProcessing(Date initialProcessing) {
		this.initialProcessing = initialProcessing;
	}

	public Date getFinalProcessing() {
		return finalProcessing;
	}

	public void setFinalProcessing(Date finalProcessing) {
		this.finalProcessing = finalProcessing;
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public String getEstablishmentId() {
		return establishmentId;
	}

	public void setEstablishmentId(String establishmentId) {
		this.establishmentId = establishmentId;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public boolean isEntryLoked() {
		return entryLoked;
	}

	public void setEntryLoked(boolean entryLoked) {
		this.entryLoked = entryLoked;
	}

	public boolean isUnknownEstablishmentId() {
		return unknownEstablishmentId;
	}

	public void setUnknownEstablishmentId(boolean unknownEstablishmentId) {
		this.unknownEstablishmentId = unknownEstablishmentId;
	}

	public Integer getCodigoFila() {
		return codigoFila;
	}

	public void setCodigoFila(Integer codigoFila) {
		this.codigoFila = codigoFila;
	}

	public OutputQueueType getReturnType() {
		return returnType;
	}

	public void setReturnType(OutputQueueType returnType) {
		this.returnType = returnType;
	}

}
