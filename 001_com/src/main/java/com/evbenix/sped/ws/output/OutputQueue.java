package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de outputQueue complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>{@code
 * <complexType name="outputQueue">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="appMsgId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="appName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="creationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="docIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="errorDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="extension" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="fila" type="fila" minOccurs="0"/>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="ngLastUpdate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="outputQueueType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="ownerIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="priority" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="processingDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         <element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "outputQueue", propOrder = {
    "appMsgId",
    "appName",
    "creationDate",
    "docIdentifier",
    "errorDescription",
    "extension",
    "fila",
    "id",
    "ngLastUpdate",
    "outputQueueType",
    "ownerIdentifier",
    "priority",
    "processingDate",
    "status",
    "type"
})
public class OutputQueue {

    // With XmlAccessType.FIELD, JAXB reads and writes these fields directly and bypasses the
    // getters and setters, so logic added to an accessor never runs during marshalling. Each field
    // name is also its XML element name. Each must stay listed in propOrder above, in the order
    // the schema sequence requires. Renaming a field, or adding one without listing it, breaks
    // that binding.
    protected String appMsgId;
    protected String appName;
    // Date fields are XMLGregorianCalendar marked as xs:dateTime, so they travel as full
    // date-and-time lexical values rather than as epoch numbers.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    protected String docIdentifier;
    protected String errorDescription;
    protected String extension;
    // fila is a nested complex type; a null value omits the whole element, not just its contents.
    protected Fila fila;
    // Every element has minOccurs="0", so numbers are Integer rather than int. Null means the
    // element was absent, which a primitive could not express because it would always be written
    // as 0.
    protected Integer id;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar ngLastUpdate;
    // outputQueueType, status and type are plain integers here, while OutputQueueFilter uses the
    // OutputQueueType, QueueStatus and QueueMessageType enums. Nothing in this class maps one form
    // to the other, so don't assume an integer equals an enum ordinal.
    protected Integer outputQueueType;
    protected String ownerIdentifier;
    protected Integer priority;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar processingDate;
    protected Integer status;
    protected Integer type;

    /**
     * Obtém o valor da propriedade appMsgId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppMsgId() {
        return appMsgId;
    }

    /**
     * Define o valor da propriedade appMsgId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppMsgId(String value) {
        this.appMsgId = value;
    }

    /**
     * Obtém o valor da propriedade appName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Define o valor da propriedade appName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppName(String value) {
        this.appName = value;
    }

    /**
     * Obtém o valor da propriedade creationDate.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreationDate() {
        // Returns the stored calendar itself, not a copy; mutating the result changes this entry.
        return creationDate;
    }

    /**
     * Define o valor da propriedade creationDate.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreationDate(XMLGregorianCalendar value) {
        // Stores the given reference. Later changes to the caller's calendar show up in this entry
        // and in what is marshalled.
        this.creationDate = value;
    }

    /**
     * Obtém o valor da propriedade docIdentifier.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocIdentifier() {
        return docIdentifier;
    }

    /**
     * Define o valor da propriedade docIdentifier.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocIdentifier(String value) {
        this.docIdentifier = value;
    }

    /**
     * Obtém o valor da propriedade errorDescription.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Define o valor da propriedade errorDescription.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

    /**
     * Obtém o valor da propriedade extension.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Define o valor da propriedade extension.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtension(String value) {
        this.extension = value;
    }

    /**
     * Obtém o valor da propriedade fila.
     * 
     * @return
     *     possible object is
     *     {@link Fila }
     *     
     */
    public Fila getFila() {
        return fila;
    }

    /**
     * Define o valor da propriedade fila.
     * 
     * @param value
     *     allowed object is
     *     {@link Fila }
     *     
     */
    public void setFila(Fila value) {
        this.fila = value;
    }

    /**
     * Obtém o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getId() {
        // id may be null on a received entry because the element is optional. Unboxing it without
        // a check throws NullPointerException.
        return id;
    }

    /**
     * Define o valor da propriedade id.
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
     * Obtém o valor da propriedade ngLastUpdate.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getNgLastUpdate() {
        return ngLastUpdate;
    }

    /**
     * Define o valor da propriedade ngLastUpdate.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setNgLastUpdate(XMLGregorianCalendar value) {
        this.ngLastUpdate = value;
    }

    /**
     * Obtém o valor da propriedade outputQueueType.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOutputQueueType() {
        return outputQueueType;
    }

    /**
     * Define o valor da propriedade outputQueueType.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOutputQueueType(Integer value) {
        this.outputQueueType = value;
    }

    /**
     * Obtém o valor da propriedade ownerIdentifier.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    /**
     * Define o valor da propriedade ownerIdentifier.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwnerIdentifier(String value) {
        this.ownerIdentifier = value;
    }

    /**
     * Obtém o valor da propriedade priority.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPriority() {
        // Null when the element was absent. Compare with equals or check for null first rather
        // than relying on unboxing.
        return priority;
    }

    /**
     * Define o valor da propriedade priority.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPriority(Integer value) {
        this.priority = value;
    }

    /**
     * Obtém o valor da propriedade processingDate.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getProcessingDate() {
        return processingDate;
    }

    /**
     * Define o valor da propriedade processingDate.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setProcessingDate(XMLGregorianCalendar value) {
        this.processingDate = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatus() {
        // May be null for the same reason as id; the integer is not an ordinal of QueueStatus.
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade type.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getType() {
        return type;
    }

    /**
     * Define o valor da propriedade type.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setType(Integer value) {
        this.type = value;
    }

}
