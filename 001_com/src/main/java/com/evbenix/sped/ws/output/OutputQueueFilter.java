package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de outputQueueFilter complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>{@code
 * <complexType name="outputQueueFilter">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="documentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="entryLoked" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="entryStatus" type="queueStatus" minOccurs="0"/>
 *         <element name="entryType" type="queueMessageType" minOccurs="0"/>
 *         <element name="establishmentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="finalCreation" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="finalProcessing" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="initialCreation" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="initialProcessing" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="messageID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="receipt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="returnType" type="outputQueueType" minOccurs="0"/>
 *         <element name="unknownEstablishmentId" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="user" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "outputQueueFilter", propOrder = {
    "codigoFila",
    "documentId",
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
    "returnType",
    "unknownEstablishmentId",
    "user"
})
public class OutputQueueFilter {

    // Same field-access binding as OutputQueue: JAXB uses these fields directly. Their names must
    // match the propOrder list and the element names the service expects.
    protected Integer codigoFila;
    protected String documentId;
    // entryLoked is a primitive boolean, so unlike the boxed fields it can never be absent. It is
    // always marshalled, as false unless set, even though the schema marks it optional. A filter
    // built without touching it therefore still sends entryLoked as false.
    protected boolean entryLoked;
    // Enum fields marshal as the constant name; null leaves the element out of the request.
    protected QueueStatus entryStatus;
    protected QueueMessageType entryType;
    protected String establishmentId;
    // Each of the four creation and processing timestamps is optional and can be set or left null
    // independently of its partner.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalCreation;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalProcessing;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar initialCreation;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar initialProcessing;
    protected String messageID;
    protected String receipt;
    // returnType is bound to OutputQueueType, so only LOCAL, REMOTA, EDI and NGPROXY can be
    // expressed. Null omits it.
    protected OutputQueueType returnType;
    // Also a primitive boolean: always sent, false by default, never omitted.
    protected boolean unknownEstablishmentId;
    protected String user;

    /**
     * Obtém o valor da propriedade codigoFila.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoFila() {
        // Returns null when no code was set; the element is then not marshalled.
        return codigoFila;
    }

    /**
     * Define o valor da propriedade codigoFila.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoFila(Integer value) {
        // Passing null clears the code so the element is omitted from the request.
        this.codigoFila = value;
    }

    /**
     * Obtém o valor da propriedade documentId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Define o valor da propriedade documentId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Obtém o valor da propriedade entryLoked.
     * 
     */
    public boolean isEntryLoked() {
        // Uses the "is" prefix because the field is a primitive boolean; the boxed fields use
        // "get".
        return entryLoked;
    }

    /**
     * Define o valor da propriedade entryLoked.
     * 
     */
    public void setEntryLoked(boolean value) {
        this.entryLoked = value;
    }

    /**
     * Obtém o valor da propriedade entryStatus.
     * 
     * @return
     *     possible object is
     *     {@link QueueStatus }
     *     
     */
    public QueueStatus getEntryStatus() {
        return entryStatus;
    }

    /**
     * Define o valor da propriedade entryStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueStatus }
     *     
     */
    public void setEntryStatus(QueueStatus value) {
        this.entryStatus = value;
    }

    /**
     * Obtém o valor da propriedade entryType.
     * 
     * @return
     *     possible object is
     *     {@link QueueMessageType }
     *     
     */
    public QueueMessageType getEntryType() {
        return entryType;
    }

    /**
     * Define o valor da propriedade entryType.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueMessageType }
     *     
     */
    public void setEntryType(QueueMessageType value) {
        this.entryType = value;
    }

    /**
     * Obtém o valor da propriedade establishmentId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstablishmentId() {
        return establishmentId;
    }

    /**
     * Define o valor da propriedade establishmentId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstablishmentId(String value) {
        this.establishmentId = value;
    }

    /**
     * Obtém o valor da propriedade finalCreation.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFinalCreation() {
        return finalCreation;
    }

    /**
     * Define o valor da propriedade finalCreation.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFinalCreation(XMLGregorianCalendar value) {
        this.finalCreation = value;
    }

    /**
     * Obtém o valor da propriedade finalProcessing.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFinalProcessing() {
        return finalProcessing;
    }

    /**
     * Define o valor da propriedade finalProcessing.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFinalProcessing(XMLGregorianCalendar value) {
        this.finalProcessing = value;
    }

    /**
     * Obtém o valor da propriedade initialCreation.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getInitialCreation() {
        return initialCreation;
    }

    /**
     * Define o valor da propriedade initialCreation.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setInitialCreation(XMLGregorianCalendar value) {
        this.initialCreation = value;
    }

    /**
     * Obtém o valor da propriedade initialProcessing.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getInitialProcessing() {
        return initialProcessing;
    }

    /**
     * Define o valor da propriedade initialProcessing.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setInitialProcessing(XMLGregorianCalendar value) {
        this.initialProcessing = value;
    }

    /**
     * Obtém o valor da propriedade messageID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Define o valor da propriedade messageID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageID(String value) {
        this.messageID = value;
    }

    /**
     * Obtém o valor da propriedade receipt.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReceipt() {
        return receipt;
    }

    /**
     * Define o valor da propriedade receipt.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReceipt(String value) {
        this.receipt = value;
    }

    /**
     * Obtém o valor da propriedade returnType.
     * 
     * @return
     *     possible object is
     *     {@link OutputQueueType }
     *     
     */
    public OutputQueueType getReturnType() {
        return returnType;
    }

    /**
     * Define o valor da propriedade returnType.
     * 
     * @param value
     *     allowed object is
     *     {@link OutputQueueType }
     *     
     */
    public void setReturnType(OutputQueueType value) {
        this.returnType = value;
    }

    /**
     * Obtém o valor da propriedade unknownEstablishmentId.
     * 
     */
    public boolean isUnknownEstablishmentId() {
        return unknownEstablishmentId;
    }

    /**
     * Define o valor da propriedade unknownEstablishmentId.
     * 
     */
    public void setUnknownEstablishmentId(boolean value) {
        // Overwrites the default of false; there is no way to return this field to "not sent".
        this.unknownEstablishmentId = value;
    }

    /**
     * Obtém o valor da propriedade user.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user;
    }

    /**
     * Define o valor da propriedade user.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value;
    }

}
