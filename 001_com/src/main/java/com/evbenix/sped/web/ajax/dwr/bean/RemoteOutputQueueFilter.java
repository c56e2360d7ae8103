package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * The Class RemoteOutputQueueFilter.
 */
@DataTransferObject
public class RemoteOutputQueueFilter implements Serializable {
	
	//~ Instance Fields ============================================================================== 
	/*
	 * Dados da intervalo de data de criação
	 */
	
	/** The initial creation. */
	@RemoteProperty
	private Date    initialCreation;
	
	/** The final creation. */
	@RemoteProperty
	private Date    finalCreation;
	
	/** The entry type. */
	@RemoteProperty
	private Integer entryType;
	
	/** The entry status. */
	@RemoteProperty
	private Integer entryStatus;
	
	/*
	 * Dados da intervalo de data de processamento
	 */

	/** The initial processing. */
	@RemoteProperty
	private Date    initialProcessing;
	
	/** The final processing. */
	@RemoteProperty
	private Date    finalProcessing;
	
	/** The document id. */
	@RemoteProperty
	private String  documentId;
	
	/** The establishment id. */
	@RemoteProperty
	private String  establishmentId;
	
	/** The receipt. */
	@RemoteProperty
	private String  receipt;
	
	/** The user. */
	@RemoteProperty
	private String  user;
	
	/** The message id. */
	@RemoteProperty
	private String  messageID;
	
	/** The entry loked. */
	@RemoteProperty
	private boolean entryLoked;
	
	/** The unknown establishment. */
	@RemoteProperty
	private boolean unknownEstablishmentId;
	
	/** The codigo fila. */
	@RemoteProperty
	private Integer codigoFila;
	
	/** The return type. */
	@RemoteProperty
	private Integer returnType;
	
	//~ Methods ====================================================================================== 
	
	//~ Getters and Setters ========================================================================== 
	
	/**
	 * Gets the initial creation.
	 *
	 * @return the initial creation
	 */
	public Date getInitialCreation () {
		// The same Date instance is returned; Date is mutable, so changing it also moves this
		// filter's lower creation bound.
		return this.initialCreation;
	}
	
	/**
	 * Sets the initial creation.
	 *
	 * @param initialCreation the new initial creation
	 */
	public void setInitialCreation (Date initialCreation) {
		// Stored without copying and without comparing it to finalCreation, so an inverted or
		// one-sided range passes through unchanged.
		this.initialCreation = initialCreation;
	}
	
	/**
	 * Gets the final creation.
	 *
	 * @return the final creation
	 */
	public Date getFinalCreation () {
		return this.finalCreation;
	}
	
	/**
	 * Sets the final creation.
	 *
	 * @param finalCreation the new final creation
	 */
	public void setFinalCreation (Date finalCreation) {
		this.finalCreation = finalCreation;
	}
	
	/**
	 * Gets the entry type.
	 *
	 * @return the entry type
	 */
	public Integer getEntryType () {
		// Null when the client leaves this criterion unset; unboxing it to int then throws
		// NullPointerException.
		return this.entryType;
	}
	
	/**
	 * Sets the entry type.
	 *
	 * @param entryType the new entry type
	 */
	public void setEntryType (Integer entryType) {
		this.entryType = entryType;
	}
	
	/**
	 * Gets the entry status.
	 *
	 * @return the entry status
	 */
	public Integer getEntryStatus () {
		return this.entryStatus;
	}
	
	/**
	 * Sets the entry status.
	 *
	 * @param entryStatus the new entry status
	 */
	public void setEntryStatus (Integer entryStatus) {
		this.entryStatus = entryStatus;
	}
	
	/**
	 * Gets the initial processing.
	 *
	 * @return the initial processing
	 */
	public Date getInitialProcessing () {
		// Shares the stored Date instance, like the creation bounds; altering it alters the
		// filter.
		return this.initialProcessing;
	}
	
	/**
	 * Sets the initial processing.
	 *
	 * @param initialProcessing the new initial processing
	 */
	public void setInitialProcessing (Date initialProcessing) {
		// Not checked against finalProcessing; either end may be null, leaving that side of the
		// range open.
		this.initialProcessing = initialProcessing;
	}
	
	/**
	 * Gets the final processing.
	 *
	 * @return the final processing
	 */
	public Date getFinalProcessing () {
		return this.finalProcessing;
	}
	
	/**
	 * Sets the final processing.
	 *
	 * @param finalProcessing the new final processing
	 */
	public void setFinalProcessing (Date finalProcessing) {
		this.finalProcessing = finalProcessing;
	}
	
	/**
	 * Gets the document id.
	 *
	 * @return the document id
	 */
	public String getDocumentId () {
		// Null when not sent; an empty string is a separate value and is stored as is.
		return this.documentId;
	}
	
	/**
	 * Sets the document id.
	 *
	 * @param documentId the new document id
	 */
	public void setDocumentId (String documentId) {
		this.documentId = documentId;
	}
	
	/**
	 * Gets the establishment id.
	 *
	 * @return the establishment id
	 */
	public String getEstablishmentId () {
		return this.establishmentId;
	}
	
	/**
	 * Sets the establishment id.
	 *
	 * @param establishmentId the new establishment id
	 */
	public void setEstablishmentId (String establishmentId) {
		this.establishmentId = establishmentId;
	}
	
	/**
	 * Gets the receipt.
	 *
	 * @return the receipt
	 */
	public String getReceipt () {
		return this.receipt;
	}
	
	/**
	 * Sets the receipt.
	 *
	 * @param receipt the new receipt
	 */
	public void setReceipt (String receipt) {
		this.receipt = receipt;
	}
	
	/**
	 * Gets the user.
	 *
	 * @return the user
	 */
	public String getUser () {
		return this.user;
	}
	
	/**
	 * Sets the user.
	 *
	 * @param user the new user
	 */
	public void setUser (String user) {
		this.user = user;
	}
	
	/**
	 * Gets the message id.
	 *
	 * @return the message id
	 */
	public String getMessageID () {
		return this.messageID;
	}
	
	/**
	 * Sets the message id.
	 *
	 * @param messageID the new message id
	 */
	public void setMessageID (String messageID) {
		this.messageID = messageID;
	}
	
	/**
	 * Checks if is entry loked.
	 *
	 * @return true, if is entry loked
	 */
	public boolean isEntryLoked () {
		// Primitive, so an omitted value reads as false and cannot mean "no preference", unlike
		// the Integer criteria, which can be null.
		return this.entryLoked;
	}
	
	/**
	 * Sets the entry loked.
	 *
	 * @param entryLoked the new entry loked
	 */
	public void setEntryLoked (boolean entryLoked) {
		this.entryLoked = entryLoked;
	}
	
	/**
	 * Checks if is unknown establishment id.
	 *
	 * @return true, if is unknown establishment id
	 */
	public boolean isUnknownEstablishmentId () {
		// Also primitive; a client that omits it gets false.
		return this.unknownEstablishmentId;
	}
	
	/**
	 * Sets the unknown establishment id.
	 *
	 * @param unknownEstablishmentId the new unknown establishment id
	 */
	public void setUnknownEstablishmentId (boolean unknownEstablishmentId) {
		this.unknownEstablishmentId = unknownEstablishmentId;
	}
	
	/**
	 * Gets the codigo fila.
	 *
	 * @return the codigo fila
	 */
	public Integer getCodigoFila () {
		// Null when unset; unboxing to int throws NullPointerException.
		return this.codigoFila;
	}
	
	/**
	 * Sets the codigo fila.
	 *
	 * @param codigoFila the new codigo fila
	 */
	public void setCodigoFila (Integer codigoFila) {
		this.codigoFila = codigoFila;
	}
	
	/**
	 * Gets the return type.
	 *
	 * @return the return type
	 */
	public Integer getReturnType() {
		// Same null rule as codigoFila; no range of values is enforced here.
		return returnType;
	}
	
	/**
	 * Sets the return type.
	 *
	 * @param returnType the new return type
	 */
	public void setReturnType(Integer returnType) {
		this.returnType = returnType;
	}
	
	//~ Static Fields ================================================================================
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 8068387130874441836L;
	
}
