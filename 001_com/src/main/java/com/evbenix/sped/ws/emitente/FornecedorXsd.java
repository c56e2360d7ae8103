package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Clase Java de fornecedorXsd complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="fornecedorXsd">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="login" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nglastupdate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="padrao" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="prefeituras" type="{http://emitente.ws.sped.evbenix.com/}prefeitura" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="refId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="usemap" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="xsd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="xslmap" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fornecedorXsd", propOrder = {
    "descricao",
    "id",
    "login",
    "nglastupdate",
    "padrao",
    "prefeituras",
    "refId",
    "usemap",
    "xsd",
    "xslmap"
})
public class FornecedorXsd {

    // Field access is used, with an alphabetical propOrder. Renaming a field requires a matching
    // edit to propOrder, or JAXB rejects the mapping.
    protected String descricao;
    // id and refId are both nullable Integers, and nothing in this class relates one to the other.
    protected Integer id;
    protected String login;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nglastupdate;
    // This field is primitive and required. It is always written, as false when never set, and a
    // missing element also unmarshals as false.
    protected boolean padrao;
    // Because of nillable, null entries are written as xsi:nil elements and come back as nulls, so
    // code iterating prefeituras must allow null items.
    @XmlElement(nillable = true)
    protected List<Prefeitura> prefeituras;
    protected Integer refId;
    // This is a Boolean, unlike padrao, so it can be null. isUsemap then returns null, and
    // unboxing that into a boolean throws NullPointerException.
    protected Boolean usemap;
    protected String xsd;
    // This is marshalled as base64Binary, and a null value omits the element.
    protected byte[] xslmap;

    /**
     * Obtiene el valor de la propiedad descricao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Define el valor de la propiedad descricao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescricao(String value) {
        this.descricao = value;
    }

    /**
     * Obtiene el valor de la propiedad id.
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
     * Define el valor de la propiedad id.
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
     * Obtiene el valor de la propiedad login.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogin() {
        return login;
    }

    /**
     * Define el valor de la propiedad login.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     * Obtiene el valor de la propiedad nglastupdate.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getNglastupdate() {
        return nglastupdate;
    }

    /**
     * Define el valor de la propiedad nglastupdate.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setNglastupdate(XMLGregorianCalendar value) {
        this.nglastupdate = value;
    }

    /**
     * Obtiene el valor de la propiedad padrao.
     * 
     */
    public boolean isPadrao() {
        return padrao;
    }

    /**
     * Define el valor de la propiedad padrao.
     * 
     */
    public void setPadrao(boolean value) {
        this.padrao = value;
    }

    /**
     * Gets the value of the prefeituras property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the prefeituras property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrefeituras().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Prefeitura }
     * 
     * 
     */
    public List<Prefeitura> getPrefeituras() {
        // The list is created on first access, so callers never get null. There is no setter; add
        // to the returned live list instead.
        if (prefeituras == null) {
            prefeituras = new ArrayList<Prefeitura>();
        }
        return this.prefeituras;
    }

    /**
     * Obtiene el valor de la propiedad refId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRefId() {
        return refId;
    }

    /**
     * Define el valor de la propiedad refId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRefId(Integer value) {
        this.refId = value;
    }

    /**
     * Obtiene el valor de la propiedad usemap.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUsemap() {
        // This may return null when usemap was absent.
        return usemap;
    }

    /**
     * Define el valor de la propiedad usemap.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUsemap(Boolean value) {
        this.usemap = value;
    }

    /**
     * Obtiene el valor de la propiedad xsd.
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
     * Define el valor de la propiedad xsd.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXsd(String value) {
        this.xsd = value;
    }

    /**
     * Obtiene el valor de la propiedad xslmap.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getXslmap() {
        return xslmap;
    }

    /**
     * Define el valor de la propiedad xslmap.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setXslmap(byte[] value) {
        // The caller's array is stored by reference without copying, and the cast has no effect.
        this.xslmap = ((byte[]) value);
    }

}
