package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field-bound like the other types here. propOrder must list every field exactly once, and all
 * fields are null when their element is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sefazMessage", propOrder = {
    "communicationDate",
    "content",
    "emitente",
    "flowType",
    "id",
    "messageId",
    "messageType",
    "municipio",
    "url",
    "xsd"
})
public class SefazMessage {

    // Marshals as xs:dateTime, so the time of day and any zone offset travel with the date.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar communicationDate;
    // byte[] maps to xs:base64Binary, so the content travels base64-encoded and arrives here
    // already decoded.
    protected byte[] content;
    protected Emitente emitente;
    protected FlowType flowType;
    // id and messageId are separate fields. Neither is derived from the other in this class.
    protected Integer id;
    protected String messageId;
    protected MessageType messageType;
    protected Municipio municipio;
    protected String url;
    protected String xsd;

    /**
     * Gets the value of the communicationDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCommunicationDate() {
        return communicationDate;
    }

    /**
     * Sets the value of the communicationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCommunicationDate(XMLGregorianCalendar value) {
        this.communicationDate = value;
    }

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getContent() {
        // Returns the stored array itself, not a copy. Writing into it changes this message's
        // content.
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setContent(byte[] value) {
        // The cast changes nothing. The caller's array is stored without copying, so later writes
        // by the caller show up here.
        this.content = ((byte[]) value);
    }

    /**
     * Gets the value of the emitente property.
     * 
     * @return
     *     possible object is
     *     {@link Emitente }
     *     
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Sets the value of the emitente property.
     * 
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *     
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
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
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setId(Integer value) {
        this.id = value;
    }

    /**
     * Gets the value of the messageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageId(String value) {
        this.messageId = value;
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
     * Gets the value of the municipio property.
     * 
     * @return
     *     possible object is
     *     {@link Municipio }
     *     
     */
    public Municipio getMunicipio() {
        return municipio;
    }

    /**
     * Sets the value of the municipio property.
     * 
     * @param value
     *     allowed object is
     *     {@link Municipio }
     *     
     */
    public void setMunicipio(Municipio value) {
        this.municipio = value;
    }

    /**
     * Gets the value of the url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrl(String value) {
        this.url = value;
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
