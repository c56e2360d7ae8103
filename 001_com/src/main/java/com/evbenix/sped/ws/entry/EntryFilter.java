package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de entryFilter complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="entryFilter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="documentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="entryLoked" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="entryStatus" type="queueStatus" minOccurs="0"/>
 *         &lt;element name="entryType" type="queueMessageType" minOccurs="0"/>
 *         &lt;element name="establishmentId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="finalCreation" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="finalProcessing" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="initialCreation" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="initialProcessing" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="messageID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="queueId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="receipt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="unknownEstablishmentId" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="user" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entryFilter", propOrder = {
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
    "queueId",
    "receipt",
    "unknownEstablishmentId",
    "user"
})
public class EntryFilter {

    // Field access with propOrder order. Every element except entryLoked and
    // unknownEstablishmentId is optional, so unused criteria can be left null.
    protected String documentId;
    // The XML element is spelled entryLoked, so the field name must keep that spelling. As a
    // primitive it is always sent, false by default.
    protected boolean entryLoked;
    // Enum-typed criteria. Null omits the element, and a set value goes out as its XML value.
    protected QueueStatus entryStatus;
    protected QueueMessageType entryType;
    protected String establishmentId;
    // The four date bounds are independent and optional. Nothing here checks that an initial date
    // comes before its final date.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalCreation;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar finalProcessing;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar initialCreation;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar initialProcessing;
    protected String messageID;
    protected String queueId;
    protected String receipt;
    // Primitive and required, like entryLoked. It is always sent, so the filter cannot leave it
    // unspecified.
    protected boolean unknownEstablishmentId;
    protected String user;

    /**
     * Obtm o valor da propriedade documentId.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * Define o valor da propriedade documentId.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDocumentId(String value) {
        this.documentId = value;
    }

    /**
     * Obtm o valor da propriedade entryLoked.
     * 
     */
    public boolean isEntryLoked() {
        // False when never set, which is indistinguishable from an explicit false.
        return entryLoked;
    }

    /**
     * Define o valor da propriedade entryLoked.
     * 
     */
    public void setEntryLoked(boolean value) {
        // Setting false still writes the element, because the field is primitive.
        this.entryLoked = value;
    }

    /**
     * Obtm o valor da propriedade entryStatus.
     * 
     * @return possible object is {@link QueueStatus }
     * 
     */
    public QueueStatus getEntryStatus() {
        return entryStatus;
    }

    /**
     * Define o valor da propriedade entryStatus.
     * 
     * @param value allowed object is {@link QueueStatus }
     * 
     */
    public void setEntryStatus(QueueStatus value) {
        // Null omits entryStatus from the request.
        this.entryStatus = value;
    }

    /**
     * Obtm o valor da propriedade entryType.
     * 
     * @return possible object is {@link QueueMessageType }
     * 
     */
    public QueueMessageType getEntryType() {
        return entryType;
    }

    /**
     * Define o valor da propriedade entryType.
     * 
     * @param value allowed object is {@link QueueMessageType }
     * 
     */
    public void setEntryType(QueueMessageType value) {
        this.entryType = value;
    }

    /**
     * Obtm o valor da propriedade establishmentId.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEstablishmentId() {
        return establishmentId;
    }

    /**
     * Define o valor da propriedade establishmentId.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEstablishmentId(String value) {
        this.establishmentId = value;
    }

    /**
     * Obtm o valor da propriedade finalCreation.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getFinalCreation() {
        return finalCreation;
    }

    /**
     * Define o valor da propriedade finalCreation.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setFinalCreation(XMLGregorianCalendar value) {
        this.finalCreation = value;
    }

    /**
     * Obtm o valor da propriedade finalProcessing.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getFinalProcessing() {
        return finalProcessing;
    }

    /**
     * Define o valor da propriedade finalProcessing.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setFinalProcessing(XMLGregorianCalendar value) {
        this.finalProcessing = value;
    }

    /**
     * Obtm o valor da propriedade initialCreation.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getInitialCreation() {
        return initialCreation;
    }

    /**
     * Define o valor da propriedade initialCreation.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setInitialCreation(XMLGregorianCalendar value) {
        this.initialCreation = value;
    }

    /**
     * Obtm o valor da propriedade initialProcessing.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getInitialProcessing() {
        return initialProcessing;
    }

    /**
     * Define o valor da propriedade initialProcessing.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setInitialProcessing(XMLGregorianCalendar value) {
        this.initialProcessing = value;
    }

    /**
     * Obtm o valor da propriedade messageID.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Define o valor da propriedade messageID.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMessageID(String value) {
        this.messageID = value;
    }

    /**
     * Obtm o valor da propriedade queueId.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * Define o valor da propriedade queueId.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

    /**
     * Obtm o valor da propriedade receipt.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReceipt() {
        return receipt;
    }

    /**
     * Define o valor da propriedade receipt.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setReceipt(String value) {
        this.receipt = value;
    }

    /**
     * Obtm o valor da propriedade unknownEstablishmentId.
     * 
     */
    public boolean isUnknownEstablishmentId() {
        // Returns false unless explicitly set to true.
        return unknownEstablishmentId;
    }

    /**
     * Define o valor da propriedade unknownEstablishmentId.
     * 
     */
    public void setUnknownEstablishmentId(boolean value) {
        this.unknownEstablishmentId = value;
    }

    /**
     * Obtm o valor da propriedade user.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUser() {
        return user;
    }

    /**
     * Define o valor da propriedade user.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUser(String value) {
        this.user = value;
    }

}
