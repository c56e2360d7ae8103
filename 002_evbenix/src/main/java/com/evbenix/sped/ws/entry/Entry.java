package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for entry complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entry", propOrder = { "appMsgId",
		"appName",
		"creationDate",
		"docIdentifier",
		"errorDescription",
		"extension",
		"id",
		"login",
		"ngLastUpdate",
		"ownerIdentifier",
		"priority",
		"processingDate",
		"status",
		"type",
		"upload"
})
public class Entry {

    // Because of FIELD access, JAXB reads and writes these fields directly, so setters are
    // bypassed on unmarshal and logic added to them won't run there. Every field must also appear
    // in propOrder, whose sequence fixes the element order on the wire. Renaming, adding or
    // removing a field without updating propOrder makes JAXB context creation fail.
    protected String appMsgId;
    protected String appName;
    // XMLGregorianCalendar keeps the fields of the received dateTime, including an undefined
    // timezone, rather than an instant. The same holds for ngLastUpdate and processingDate.
    protected XMLGregorianCalendar creationDate;
    protected String docIdentifier;
    protected String errorDescription;
    protected String extension;
    // The numeric fields are boxed, so a missing element stays null. Unboxing id, priority, status
    // or type into an int throws NullPointerException when the element was absent.
    protected Integer id;
    protected String login;
    protected XMLGregorianCalendar ngLastUpdate;
    protected String ownerIdentifier;
    protected Integer priority;
    protected XMLGregorianCalendar processingDate;
    protected Integer status;
    protected Integer type;
    // Unlike the other fields, upload is a primitive. It is always marshalled, and an absent
    // element unmarshals as false, so absence can't be told apart from false.
    protected boolean upload;

    /**
     * Gets the value of the appMsgId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAppMsgId() {
	return appMsgId;
    }

    /**
     * Sets the value of the appMsgId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAppMsgId(String value) {
	// Accepts null, which removes the element from the next marshalled message. No format or
	// length check is made here.
	this.appMsgId = value;
    }

    /**
     * Gets the value of the appName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAppName() {
	return appName;
    }

    /**
     * Sets the value of the appName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAppName(String value) {
	this.appName = value;
    }

    /**
     * Gets the value of the creationDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCreationDate() {
	// Returns the stored calendar itself, not a copy. XMLGregorianCalendar is mutable, so changing
	// the returned object changes this entry.
	return creationDate;
    }

    /**
     * Sets the value of the creationDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCreationDate(XMLGregorianCalendar value) {
	this.creationDate = value;
    }

    /**
     * Gets the value of the docIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDocIdentifier() {
	return docIdentifier;
    }

    /**
     * Sets the value of the docIdentifier property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDocIdentifier(String value) {
	this.docIdentifier = value;
    }

    /**
     * Gets the value of the errorDescription property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getErrorDescription() {
	return errorDescription;
    }

    /**
     * Sets the value of the errorDescription property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setErrorDescription(String value) {
	this.errorDescription = value;
    }

    /**
     * Gets the value of the extension property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExtension() {
	return extension;
    }

    /**
     * Sets the value of the extension property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setExtension(String value) {
	this.extension = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getId() {
	return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setId(Integer value) {
	this.id = value;
    }

    /**
     * Gets the value of the login property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLogin() {
	return login;
    }

    /**
     * Sets the value of the login property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLogin(String value) {
	this.login = value;
    }

    /**
     * Gets the value of the ngLastUpdate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getNgLastUpdate() {
	return ngLastUpdate;
    }

    /**
     * Sets the value of the ngLastUpdate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setNgLastUpdate(XMLGregorianCalendar value) {
	this.ngLastUpdate = value;
    }

    /**
     * Gets the value of the ownerIdentifier property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOwnerIdentifier() {
	return ownerIdentifier;
    }

    /**
     * Sets the value of the ownerIdentifier property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOwnerIdentifier(String value) {
	this.ownerIdentifier = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getPriority() {
	return priority;
    }

    /**
     * Sets the value of the priority property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setPriority(Integer value) {
	this.priority = value;
    }

    /**
     * Gets the value of the processingDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getProcessingDate() {
	return processingDate;
    }

    /**
     * Sets the value of the processingDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setProcessingDate(XMLGregorianCalendar value) {
	this.processingDate = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStatus() {
	return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStatus(Integer value) {
	this.status = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getType() {
	return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setType(Integer value) {
	this.type = value;
    }

    /**
     * Gets the value of the upload property.
     * 
     */
    public boolean isUpload() {
	// Named with the is prefix because the property is a primitive boolean. With FIELD access, the
	// accessor name plays no part in the XML mapping.
	return upload;
    }

    /**
     * Sets the value of the upload property.
     * 
     */
    public void setUpload(boolean value) {
	this.upload = value;
    }

}
