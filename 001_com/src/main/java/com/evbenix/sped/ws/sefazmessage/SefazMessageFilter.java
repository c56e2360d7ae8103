package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field-bound filter sent with both the list and the count requests. Each field is null when unset
 * and is then left out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sefazMessageFilter", propOrder = {
    "cnpjEmi",
    "codEmi",
    "finalCommunication",
    "flowType",
    "initialCommunication",
    "messageIdentifier",
    "messageType",
    "numberRps",
    "serieRps",
    "xsd"
})
public class SefazMessageFilter {

    // Kept as a String, so leading zeros survive. No format or length check is made here.
    protected String cnpjEmi;
    protected String codEmi;
    // Both communication bounds are xs:dateTime. Nothing here checks that the initial one precedes
    // the final one, or that both are set.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalCommunication;
    protected FlowType flowType;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar initialCommunication;
    // Stored as given. Empty and null are distinct: an empty string is still sent as an element.
    protected String messageIdentifier;
    protected MessageType messageType;
    // numberRps and serieRps are Strings, so leading zeros and non-digit characters are kept as
    // typed.
    protected String numberRps;
    protected String serieRps;
    // Independent of the xsd field on SefazMessage. This class does not link the two.
    protected String xsd;

    /**
     * Gets the value of the cnpjEmi property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCnpjEmi() {
        return cnpjEmi;
    }

    /**
     * Sets the value of the cnpjEmi property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCnpjEmi(String value) {
        this.cnpjEmi = value;
    }

    /**
     * Gets the value of the codEmi property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodEmi() {
        return codEmi;
    }

    /**
     * Sets the value of the codEmi property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodEmi(String value) {
        this.codEmi = value;
    }

    /**
     * Gets the value of the finalCommunication property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFinalCommunication() {
        return finalCommunication;
    }

    /**
     * Sets the value of the finalCommunication property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFinalCommunication(XMLGregorianCalendar value) {
        // Stores the calendar reference, not a copy. Later changes to that calendar alter the
        // filter.
        this.finalCommunication = value;
    }

    /**
     * Gets the value of the flowType property.
     * 
     * @return
     *     possible object is
     *     {@link FlowType }
     *     
     */
    public FlowType getFlowType() {
        return flowType;
    }

    /**
     * Sets the value of the flowType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowType }
     *     
     */
    public void setFlowType(FlowType value) {
        this.flowType = value;
    }

    /**
     * Gets the value of the initialCommunication property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getInitialCommunication() {
        return initialCommunication;
    }

    /**
     * Sets the value of the initialCommunication property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setInitialCommunication(XMLGregorianCalendar value) {
        // Any calendar, including null, is accepted without comparison to finalCommunication.
        this.initialCommunication = value;
    }

    /**
     * Gets the value of the messageIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageIdentifier() {
        return messageIdentifier;
    }

    /**
     * Sets the value of the messageIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageIdentifier(String value) {
        this.messageIdentifier = value;
    }

    /**
     * Gets the value of the messageType property.
     * 
     * @return
     *     possible object is
     *     {@link MessageType }
     *     
     */
    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Sets the value of the messageType property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageType }
     *     
     */
    public void setMessageType(MessageType value) {
        this.messageType = value;
    }

    /**
     * Gets the value of the numberRps property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberRps() {
        return numberRps;
    }

    /**
     * Sets the value of the numberRps property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberRps(String value) {
        this.numberRps = value;
    }

    /**
     * Gets the value of the serieRps property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerieRps() {
        return serieRps;
    }

    /**
     * Sets the value of the serieRps property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerieRps(String value) {
        this.serieRps = value;
    }

    /**
     * Gets the value of the xsd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXsd() {
        return xsd;
    }

    /**
     * Sets the value of the xsd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXsd(String value) {
        this.xsd = value;
    }

}
