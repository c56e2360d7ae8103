package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for entryFilter complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entryFilter", propOrder = { "documentId",
		"entryLoked",
		"entryStatus",
		"entryType",
		"establishmentId",
		"finalCreation",
		"finalProcessing",
		"initialCreation",
		"initialProcessing",
		"messageID",
		"receipt",
		"unknownEstablishmentId",
		"user"
})
public class EntryFilter {

    // As in Entry, FIELD access and propOrder tie the wire format to these field names and their
    // listed order. Keep propOrder in step with any field change.
    protected String documentId;
    // entryLoked and unknownEstablishmentId are primitive booleans, so they are always sent. A
    // filter built without setting them still carries false for both, and there is no way to leave
    // them out.
    protected boolean entryLoked;
    // entryStatus and entryType are object references. Leaving either null omits its element from
    // the request.
    protected QueueStatus entryStatus;
    protected QueueMessageType entryType;
    protected String establishmentId;
    // The four date bounds are sent independently, and each may be null. Nothing here checks that
    // an initial value is not later than its matching final value, or that both ends of a pair are
    // given.
    protected XMLGregorianCalendar finalCreation;
    protected XMLGregorianCalendar finalProcessing;
    protected XMLGregorianCalendar initialCreation;
    protected XMLGregorianCalendar initialProcessing;
    protected String messageID;
    protected String receipt;
    protected boolean unknownEstablishmentId;
    // String criteria left null are omitted from the request. An empty string is a value and is
    // sent as an empty element.
    protected String user;

    /**
     * Gets the value of the documentId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDocumentId() {
	return documentId;
    }

    /**
     * Sets the value of the documentId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDocumentId(String value) {
	this.documentId = value;
    }

    /**
     * Gets the value of the entryLoked property.
     * 
     */
    public boolean isEntryLoked() {
	return entryLoked;
    }

    /**
     * Sets the value of the entryLoked property.
     * 
     */
    public void setEntryLoked(boolean value) {
	// The element name on the wire is the field name, entryLoked. Renaming the field changes the
	// element the service receives.
	this.entryLoked = value;
    }

    /**
     * Gets the value of the entryStatus property.
     * 
     * @return possible object is {@link QueueStatus }
     * 
     */
    public QueueStatus getEntryStatus() {
	return entryStatus;
    }

    /**
     * Sets the value of the entryStatus property.
     * 
     * @param value
     *            allowed object is {@link QueueStatus }
     * 
     */
    public void setEntryStatus(QueueStatus value) {
	// Passing null clears the status criterion. The filter is sent as it stands, so one instance
	// reused across calls keeps earlier settings.
	this.entryStatus = value;
    }

    /**
     * Gets the value of the entryType property.
     * 
     * @return possible object is {@link QueueMessageType }
     * 
     */
    public QueueMessageType getEntryType() {
	return entryType;
    }

    /**
     * Sets the value of the entryType property.
     * 
     * @param value
     *            allowed object is {@link QueueMessageType }
     * 
     */
    public void setEntryType(QueueMessageType value) {
	this.entryType = value;
    }

    /**
     * Gets the value of the establishmentId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEstablishmentId() {
	return establishmentId;
    }

    /**
     * Sets the value of the establishmentId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEstablishmentId(String value) {
	this.establishmentId = value;
    }

    /**
     * Gets the value of the finalCreation property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getFinalCreation() {
	return finalCreation;
    }

    /**
     * Sets the value of the finalCreation property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setFinalCreation(XMLGregorianCalendar value) {
	this.finalCreation = value;
    }

    /**
     * Gets the value of the finalProcessing property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getFinalProcessing() {
	return finalProcessing;
    }

    /**
     * Sets the value of the finalProcessing property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setFinalProcessing(XMLGregorianCalendar value) {
	this.finalProcessing = value;
    }

    /**
     * Gets the value of the initialCreation property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getInitialCreation() {
	return initialCreation;
    }

    /**
     * Sets the value of the initialCreation property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setInitialCreation(XMLGregorianCalendar value) {
	this.initialCreation = value;
    }

    /**
     * Gets the value of the initialProcessing property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getInitialProcessing() {
	return initialProcessing;
    }

    /**
     * Sets the value of the initialProcessing property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setInitialProcessing(XMLGregorianCalendar value) {
	this.initialProcessing = value;
    }

    /**
     * Gets the value of the messageID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessageID() {
	return messageID;
    }

    /**
     * Sets the value of the messageID property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMessageID(String value) {
	this.messageID = value;
    }

    /**
     * Gets the value of the receipt property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReceipt() {
	return receipt;
    }

    /**
     * Sets the value of the receipt property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReceipt(String value) {
	this.receipt = value;
    }

    /**
     * Gets the value of the unknownEstablishmentId property.
     * 
     */
    public boolean isUnknownEstablishmentId() {
	return unknownEstablishmentId;
    }

    /**
     * Sets the value of the unknownEstablishmentId property.
     * 
     */
    public void setUnknownEstablishmentId(boolean value) {
	this.unknownEstablishmentId = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUser() {
	return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUser(String value) {
	this.user = value;
    }

}
