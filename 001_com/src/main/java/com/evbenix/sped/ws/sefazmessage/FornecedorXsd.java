package com.evbenix.sped.ws.sefazmessage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de fornecedorXsd complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="fornecedorXsd"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="login" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="nglastupdate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="padrao" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="prefeituras" type="prefeitura" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="refId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="usemap" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="xsd" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="xslmap" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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

    // Fields are bound directly (FIELD access), so the field names, not the getters, give the
    // element names. propOrder must list exactly these fields, or creating the JAXBContext fails.
    protected String descricao;
    protected Integer id;
    protected String login;
    // Written as xsd:dateTime, and the timezone offset is kept as received.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nglastupdate;
    // A primitive because the element is required. An absent element unmarshals as false, and
    // false is always written on marshal.
    protected boolean padrao;
    // nillable lets an xsi:nil entry appear inside the list. It unmarshals as a null item, so code
    // reading the list must allow null elements.
    @XmlElement(nillable = true)
    protected List<Prefeitura> prefeituras;
    protected Integer refId;
    // A wrapper, so null means the element was absent, and it is then left out on marshal.
    protected Boolean usemap;
    protected String xsd;
    // Marshalled as base64 text: every 3 bytes become 4 characters, so 30 bytes are sent as 40
    // characters.
    protected byte[] xslmap;

    /**
     * Obtém o valor da propriedade descricao.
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
     * Define o valor da propriedade descricao.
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
     * Obtém o valor da propriedade id.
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
     * Obtém o valor da propriedade login.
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
     * Define o valor da propriedade login.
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
     * Obtém o valor da propriedade nglastupdate.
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
     * Define o valor da propriedade nglastupdate.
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
     * Obtém o valor da propriedade padrao.
     * 
     */
    public boolean isPadrao() {
        return padrao;
    }

    /**
     * Define o valor da propriedade padrao.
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
        // Created on first access, so callers never get null. An absent element and an empty list
        // both marshal to no prefeituras elements.
        if (prefeituras == null) {
            prefeituras = new ArrayList<Prefeitura>();
        }
        return this.prefeituras;
    }

    /**
     * Obtém o valor da propriedade refId.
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
     * Define o valor da propriedade refId.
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
     * Obtém o valor da propriedade usemap.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUsemap() {
        // Returns the wrapper, so using it directly in a condition throws NullPointerException
        // when the element was absent.
        return usemap;
    }

    /**
     * Define o valor da propriedade usemap.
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
     * Obtém o valor da propriedade xsd.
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
     * Define o valor da propriedade xsd.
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
     * Obtém o valor da propriedade xslmap.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getXslmap() {
        // Returns the stored array itself, so writing into it changes this object.
        return xslmap;
    }

    /**
     * Define o valor da propriedade xslmap.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setXslmap(byte[] value) {
        // Stores the caller's array without copying, so later changes to it show up in the
        // marshalled output.
        this.xslmap = ((byte[]) value);
    }

}
