package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de entry complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="entry">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="appMsgId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="appName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="creationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="docIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="errorDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="extension" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="login" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ngLastUpdate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="ownerIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="priority" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="processingDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="upload" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="xmlTelnolia" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="xmlTotvs" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entry", propOrder = {
    "appMsgId",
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
    "upload",
    "xmlTelnolia",
    "xmlTotvs"
})
public class Entry {

    // JAXB reads and writes every field directly (field access), in propOrder order. Every element
    // except upload is optional, so each reference field can be null.
    protected String appMsgId;
    protected String appName;
    // Marks this calendar as xs:dateTime. The three date fields share this mapping and are null
    // when their element is absent.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationDate;
    protected String docIdentifier;
    protected String errorDescription;
    protected String extension;
    // id, priority, status and type are boxed and may be null. Unboxing a missing value throws
    // NullPointerException.
    protected Integer id;
    protected String login;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar ngLastUpdate;
    protected String ownerIdentifier;
    protected Integer priority;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar processingDate;
    // status and type are bare integers here. This class maps them to no named values.
    protected Integer status;
    protected Integer type;
    // A primitive boolean and the only required element. It is always written, false if never set,
    // and cannot express absence.
    protected boolean upload;
    // xmlTelnolia and xmlTotvs are base64Binary: JAXB encodes the bytes as base64 text in the XML.
    protected byte[] xmlTelnolia;
    protected byte[] xmlTotvs;

    /**
     * Obtm o valor da propriedade appMsgId.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAppMsgId() {
        return appMsgId;
    }

    /**
     * Define o valor da propriedade appMsgId.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAppMsgId(String value) {
        this.appMsgId = value;
    }

    /**
     * Obtm o valor da propriedade appName.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Define o valor da propriedade appName.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAppName(String value) {
        this.appName = value;
    }

    /**
     * Obtm o valor da propriedade creationDate.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCreationDate() {
        return creationDate;
    }

    /**
     * Define o valor da propriedade creationDate.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCreationDate(XMLGregorianCalendar value) {
        this.creationDate = value;
    }

    /**
     * Obtm o valor da propriedade docIdentifier.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDocIdentifier() {
        return docIdentifier;
    }

    /**
     * Define o valor da propriedade docIdentifier.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDocIdentifier(String value) {
        this.docIdentifier = value;
    }

    /**
     * Obtm o valor da propriedade errorDescription.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Define o valor da propriedade errorDescription.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

    /**
     * Obtm o valor da propriedade extension.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Define o valor da propriedade extension.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExtension(String value) {
        this.extension = value;
    }

    /**
     * Obtm o valor da propriedade id.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getId() {
        return id;
    }

    /**
     * Define o valor da propriedade id.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setId(Integer value) {
        this.id = value;
    }

    /**
     * Obtm o valor da propriedade login.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLogin() {
        return login;
    }

    /**
     * Define o valor da propriedade login.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     * Obtm o valor da propriedade ngLastUpdate.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getNgLastUpdate() {
        return ngLastUpdate;
    }

    /**
     * Define o valor da propriedade ngLastUpdate.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setNgLastUpdate(XMLGregorianCalendar value) {
        this.ngLastUpdate = value;
    }

    /**
     * Obtm o valor da propriedade ownerIdentifier.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    /**
     * Define o valor da propriedade ownerIdentifier.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setOwnerIdentifier(String value) {
        this.ownerIdentifier = value;
    }

    /**
     * Obtm o valor da propriedade priority.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * Define o valor da propriedade priority.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setPriority(Integer value) {
        this.priority = value;
    }

    /**
     * Obtm o valor da propriedade processingDate.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getProcessingDate() {
        return processingDate;
    }

    /**
     * Define o valor da propriedade processingDate.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setProcessingDate(XMLGregorianCalendar value) {
        this.processingDate = value;
    }

    /**
     * Obtm o valor da propriedade status.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Obtm o valor da propriedade type.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getType() {
        return type;
    }

    /**
     * Define o valor da propriedade type.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setType(Integer value) {
        this.type = value;
    }

    /**
     * Obtm o valor da propriedade upload.
     * 
     */
    public boolean isUpload() {
        // Returns false both for an explicit false and for an entry where upload was never set.
        return upload;
    }

    /**
     * Define o valor da propriedade upload.
     * 
     */
    public void setUpload(boolean value) {
        this.upload = value;
    }

    /**
     * Obtm o valor da propriedade xmlTelnolia.
     * 
     * @return possible object is byte[]
     */
    public byte[] getXmlTelnolia() {
        // Returns the stored array itself, not a copy, so writes to it change this entry.
        return xmlTelnolia;
    }

    /**
     * Define o valor da propriedade xmlTelnolia.
     * 
     * @param value allowed object is byte[]
     */
    public void setXmlTelnolia(byte[] value) {
        // The cast has no effect. The array is stored by reference, so later writes to the
        // caller's array alter this entry.
        this.xmlTelnolia = ((byte[]) value);
    }

    /**
     * Obtm o valor da propriedade xmlTotvs.
     * 
     * @return possible object is byte[]
     */
    public byte[] getXmlTotvs() {
        // Returns the internal array. Callers that modify it change what this entry marshals.
        return xmlTotvs;
    }

    /**
     * Define o valor da propriedade xmlTotvs.
     * 
     * @param value allowed object is byte[]
     */
    public void setXmlTotvs(byte[] value) {
        // Keeps the caller's array without copying. Null leaves the xmlTotvs element out.
        this.xmlTotvs = ((byte[]) value);
    }

}
