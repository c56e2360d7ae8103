package com.evbenix.sped.ws.tracking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for trackingFilter complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "trackingFilter", propOrder = { "dateFrom", "dateTo",
		"docIdentifier", "docType", "findBaseCnpj", "manualProcess",
		"ownerIdentifier", "processType", "queueType" })
public class TrackingFilter {

	// Access is by field, so each field name is its XML element name and must match an entry in
	// propOrder; renaming one without updating propOrder makes the JAXB context fail to build.
	protected XMLGregorianCalendar dateFrom;
	protected XMLGregorianCalendar dateTo;

	// Every field is a wrapper type: null leaves the element out of the request, so null and
	// false, or null and zero, reach the service differently.
	protected String docIdentifier;

    // No range check is made on these integer codes; any value, including a negative one, is sent
    // as given.
    protected Integer docType;

	// The getter uses the is prefix while returning Boolean; bean introspection accepts is only
	// for primitive boolean, but JAXB reads the field directly, so binding is unaffected.
	protected Boolean findBaseCnpj;

	protected Boolean manualProcess;

	protected String ownerIdentifier;

    protected Integer processType;

	protected Integer queueType;

	/**
	 * Gets the value of the dateFrom property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDateFrom() {
		return dateFrom;
	}

	/**
	 * Sets the value of the dateFrom property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDateFrom(XMLGregorianCalendar value) {
		// The calendar is stored by reference, not copied; changing it after this call changes the
		// filter.
		this.dateFrom = value;
	}

	/**
	 * Gets the value of the dateTo property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDateTo() {
		return dateTo;
	}

	/**
	 * Sets the value of the dateTo property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDateTo(XMLGregorianCalendar value) {
		this.dateTo = value;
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
	 * Gets the value of the docType property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDocType() {
		return docType;
	}

	/**
	 * Sets the value of the docType property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDocType(Integer value) {
		this.docType = value;
	}

	/**
	 * Gets the value of the findBaseCnpj property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isFindBaseCnpj() {
		return findBaseCnpj;
	}

	/**
	 * Sets the value of the findBaseCnpj property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setFindBaseCnpj(Boolean value) {
		this.findBaseCnpj = value;
	}

	/**
	 * Gets the value of the manualProcess property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isManualProcess() {
		return manualProcess;
	}

	/**
	 * Sets the value of the manualProcess property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setManualProcess(Boolean value) {
		this.manualProcess = value;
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
	 * Gets the value of the processType property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getProcessType() {
		return processType;
	}

	/**
	 * Sets the value of the processType property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setProcessType(Integer value) {
		this.processType = value;
	}

	/**
	 * Gets the value of the queueType property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getQueueType() {
		return queueType;
	}

	/**
	 * Sets the value of the queueType property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setQueueType(Integer value) {
		this.queueType = value;
	}

}
