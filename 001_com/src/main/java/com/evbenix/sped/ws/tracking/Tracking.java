/*
 * Holds one tracking record exchanged by the tracking service. Field access binds the twelve
 * protected fields in the propOrder list, which fixes the element order on the wire. Every field
 * is a boxed or object type, so any element may be absent and then reads back as null. The three
 * dates are XMLGregorianCalendar, the XML Schema date-time type. A caller gets a Date from one
 * through toGregorianCalendar().getTime(), as TrackingWSImpl does for the filter dates.
 */
package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de tracking complex type.
 * A tracking (billing) record.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tracking", propOrder = { "id", "type", "status", "creationDate", "ownerIdentifier", "docIdentifier", "processingDate", "serialNumber", "documentNumber", "processingType", "login", "registerDate" })
public class Tracking {

	protected Integer id;

	// A numeric code carried as is. This class gives it no meaning and checks no range, and the
	// same holds for status and processingType.
	protected Integer type;

	protected Integer status;

	protected XMLGregorianCalendar creationDate;

	// Held as a Long, so any leading zeros of a textual identifier are lost.
	protected Long ownerIdentifier;

	// Text, unlike the numeric documentNumber.
	protected String docIdentifier;

	protected XMLGregorianCalendar processingDate;

	protected String serialNumber;

	protected Long documentNumber;

	protected Integer processingType;

	protected String login;

	protected XMLGregorianCalendar registerDate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer value) {
		this.type = value;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer value) {
		this.status = value;
	}

	public XMLGregorianCalendar getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(XMLGregorianCalendar value) {
		this.creationDate = value;
	}

	public Long getOwnerIdentifier() {
		return ownerIdentifier;
	}

	public void setOwnerIdentifier(Long value) {
		this.ownerIdentifier = value;
	}

	public String getDocIdentifier() {
		return docIdentifier;
	}

	public void setDocIdentifier(String value) {
		this.docIdentifier = value;
	}

	public XMLGregorianCalendar getProcessingDate() {
		return processingDate;
	}

	public void setProcessingDate(XMLGregorianCalendar value) {
		this.processingDate = value;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String value) {
		this.serialNumber = value;
	}

	public Long getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(Long value) {
		this.documentNumber = value;
	}

	public Integer getProcessingType() {
		return processingType;
	}

	public void setProcessingType(Integer value) {
		this.processingType = value;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

	public XMLGregorianCalendar getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(XMLGregorianCalendar value) {
		this.registerDate = value;
	}

}
