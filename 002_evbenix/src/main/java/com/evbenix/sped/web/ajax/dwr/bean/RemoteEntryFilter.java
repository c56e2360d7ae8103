package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteEntryFilter implements Serializable {

	/** identifier field */
	private static final long serialVersionUID = 8068387130874441836L;
	
	/**
	 * Dates, Integers and Strings are wrapper or reference types, so each can be null, which lets
	 * an omitted criterion be told apart from a given value.
	 */
	@RemoteProperty
	private Date initialCreation;
	
	@RemoteProperty
	private Date finalCreation;
	
	@RemoteProperty
	private Integer entryType;
	
	@RemoteProperty
	private Integer entryStatus;
	
	@RemoteProperty
	private Date initialProcessing;
	
	@RemoteProperty
	private Date finalProcessing;
	
	@RemoteProperty
	private String documentId;
	
	@RemoteProperty
	private String establishmentId;
	
	@RemoteProperty
	private String receipt;
	
	@RemoteProperty
	private String user;
	
	@RemoteProperty
	private String messageID;
	
	/**
	 * Being a primitive, this flag cannot be null and defaults to false, so an absent value from
	 * the client reads as false. Renaming the field also renames isEntryLoked/setEntryLoked and
	 * the property scripts see.
	 */
	@RemoteProperty
	private boolean entryLoked;
	
	/**
	 * This is also primitive, so it defaults to false when not sent.
	 */
	@RemoteProperty
	private boolean unknownEstablishmentId;

	/**
	 * @return the initialCreation
	 */
	public Date getInitialCreation() {
		return initialCreation;
	}

	/**
	 * @param initialCreation the initialCreation to set
	 */
	public void setInitialCreation(Date initialCreation) {
		this.initialCreation = initialCreation;
	}

	/**
	 * @return the finalCreation
	 */
	public Date getFinalCreation() {
		return finalCreation;
	}

	/**
	 * @param finalCreation the finalCreation to set
	 */
	public void setFinalCreation(Date finalCreation) {
		this.finalCreation = finalCreation;
	}

	/**
	 * @return the entryType
	 */
	public Integer getEntryType() {
		return entryType;
	}

	/**
	 * @param entryType the entryType to set
	 */
	public void setEntryType(Integer entryType) {
		this.entryType = entryType;
	}

	/**
	 * @return the entryStatus
	 */
	public Integer getEntryStatus() {
		return entryStatus;
	}

	/**
	 * @param entryStatus the entryStatus to set
	 */
	public void setEntryStatus(Integer entryStatus) {
		this.entryStatus = entryStatus;
	}

	/**
	 * @return the initialProcessing
	 */
	public Date getInitialProcessing() {
		return initialProcessing;
	}

	/**
	 * @param initialProcessing the initialProcessing to set
	 */
	public void setInitialProcessing(Date initialProcessing) {
		this.initialProcessing = initialProcessing;
	}

	/**
	 * @return the finalProcessing
	 */
	public Date getFinalProcessing() {
		return finalProcessing;
	}

	/**
	 * @param finalProcessing the finalProcessing to set
	 */
	public void setFinalProcessing(Date finalProcessing) {
		this.finalProcessing = finalProcessing;
	}

	/**
	 * @return the documentId
	 */
	public String getDocumentId() {
		return documentId;
	}

	/**
	 * @param documentId the documentId to set
	 */
	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	/**
	 * @return the establishmentId
	 */
	public String getEstablishmentId() {
		return establishmentId;
	}

	/**
	 * @param establishmentId the establishmentId to set
	 */
	public void setEstablishmentId(String establishmentId) {
		this.establishmentId = establishmentId;
	}

	/**
	 * @return the receipt
	 */
	public String getReceipt() {
		return receipt;
	}

	/**
	 * @param receipt the receipt to set
	 */
	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the messageID
	 */
	public String getMessageID() {
		return messageID;
	}

	/**
	 * @param messageID the messageID to set
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	/**
	 * @return the entryLoked
	 */
	public boolean isEntryLoked() {
		return entryLoked;
	}

	/**
	 * @param entryLoked the entryLoked to set
	 */
	public void setEntryLoked(boolean entryLoked) {
		this.entryLoked = entryLoked;
	}

	/**
	 * @return the unknownEstablishmentId
	 */
	public boolean isUnknownEstablishmentId() {
		return unknownEstablishmentId;
	}

	/**
	 * @param unknownEstablishmentId the unknownEstablishmentId to set
	 */
	public void setUnknownEstablishmentId(boolean unknownEstablishmentId) {
		this.unknownEstablishmentId = unknownEstablishmentId;
	}
	
}
