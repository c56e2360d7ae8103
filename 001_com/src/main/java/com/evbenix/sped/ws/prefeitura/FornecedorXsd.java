package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Elements go on the wire in propOrder order, not field order. A new field must be added here too,
 * or JAXB rejects the class.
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

    protected String descricao;
    protected Integer id;
    protected String login;
    // Marshalled as xsd:dateTime, and a null value leaves the element out.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nglastupdate;
    // Primitive, so it is always marshalled and reads as false when the element is absent.
    protected boolean padrao;
    // Nillable, so a null entry in the list is written as an xsi:nil element instead of being
    // dropped.
    @XmlElement(nillable = true)
    protected List<Prefeitura> prefeituras;
    protected Integer refId;
    // Boxed, unlike padrao, so it has three states: true, false, or null when absent.
    protected Boolean usemap;
    protected String xsd;
    // Carried as base64 text in the XML.
    protected byte[] xslmap;

    /**
     * Gets the value of the descricao property.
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
     * Sets the value of the descricao property.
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
     * Gets the value of the login property.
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
     * Sets the value of the login property.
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
     * Gets the value of the nglastupdate property.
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
     * Sets the value of the nglastupdate property.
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
     * Gets the value of the padrao property.
     * 
     */
    public boolean isPadrao() {
        return padrao;
    }

    /**
     * Sets the value of the padrao property.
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
        // Created on first access so callers never see null. An empty list sends no prefeituras
        // elements.
        if (prefeituras == null) {
            prefeituras = new ArrayList<Prefeitura>();
        }
        return this.prefeituras;
    }

    /**
     * Gets the value of the refId property.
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
     * Sets the value of the refId property.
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
     * Gets the value of the usemap property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUsemap() {
        return usemap;
    }

    /**
     * Sets the value of the usemap property.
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

    /**
     * Gets the value of the xslmap property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getXslmap() {
        return xslmap;
    }

    /**
     * Sets the value of the xslmap property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setXslmap(byte[] value) {
        // Stores the caller's array itself, not a copy, so later changes to that array show up
        // here and in the marshalled XML.
        this.xslmap = ((byte[]) value);
    }

}
