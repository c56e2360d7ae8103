/*
 * Serializable, mutable bean holding entry search criteria: creation and processing date pairs, an
 * entry type and status, several string identifiers, two boolean flags and a queue id. Each field
 * is read and written only through its own plain getter and setter pair, with no validation and no
 * cross-field checks. Nothing stops an initial date from being later than its final one. Reference
 * fields start as null, and both flags start as false.
 */
package com.evbenix.sped.filter;

import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;

import java.io.Serializable;
import java.util.Date;

public class EntryFilter implements Serializable {
	private static final long serialVersionUID = -2328382222939615551L;
	/**
	 * Set independently of finalCreation; the class never compares or orders the two dates.
	 */
	private Date initialCreation;
	private Date finalCreation;
	private QueueMessageType entryType;
	private QueueStatus entryStatus;
	/**
	 * Like the creation pair, this is never checked against finalProcessing.
	 */
	private Date initialProcessing;
	private Date finalProcessing;
	private String documentId;
	private String establishmentId;
	private String receipt;
	private String user;
	private String messageID;
	/**
	 * As a primitive boolean it cannot represent an unset value, so a new filter always reads
	 * false here.
	 */
	private boolean entryLoked;
	/**
	 * Also a primitive, so it defaults to false and cannot be left unset.
	 */
	private boolean unknownEstablishmentId;
	/**
	 * Held as a String, unlike OutputQueueFilter, which uses an Integer codigoFila.
	 */
	private String queueId;

	public Date getInitialCreation() {
		return initialCreation;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that Date show through
	 * getInitialCreation.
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

	public String getQueueId() {
		return queueId;
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}

}
