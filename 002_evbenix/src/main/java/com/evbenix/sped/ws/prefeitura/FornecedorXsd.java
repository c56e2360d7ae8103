package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access with propOrder means the XML element order follows this list, so renaming or
 * reordering fields changes the message layout.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fornecedorXsd", propOrder = {
    "descricao",
    "id",
    "login",
    "nglastupdate",
    "prefeituras",
    "usemap",
    "xsd",
    "xslmap"
})
public class FornecedorXsd {

    protected String descricao;
    // Boxed so an absent id stays null instead of becoming zero.
    protected Integer id;
    protected String login;
    protected XMLGregorianCalendar nglastupdate;
    // Required but nillable: the element must appear, though it may be nil.
    @XmlElement(required = true, nillable = true)
    protected List<Prefeitura> prefeituras;
    protected Boolean usemap;
    protected String xsd;
    // JAXB's default mapping writes a byte array as base64 text.
    protected byte[] xslmap;

    /**
     * Obtem o valor da propriedade descricao.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Define o valor da propriedade descricao.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDescricao(String value) {
        this.descricao = value;
    }

    /**
     * Obtem o valor da propriedade id.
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
     * Obtem o valor da propriedade login.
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
     * Obtem o valor da propriedade nglastupdate.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getNglastupdate() {
        return nglastupdate;
    }

    /**
     * Define o valor da propriedade nglastupdate.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setNglastupdate(XMLGregorianCalendar value) {
        this.nglastupdate = value;
    }

    /**
     * Gets the value of the prefeituras property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the prefeituras property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     * <pre>
     *    getPrefeituras().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Prefeitura }</p>
     *
     *
     *
     */
    public List<Prefeitura> getPrefeituras() {
        // Created on first access, so callers never get null and an absent element reads as an
        // empty list.
        if (prefeituras == null) {
            prefeituras = new ArrayList<Prefeitura>();
        }
        return this.prefeituras;
    }

    /**
     * Obtem o valor da propriedade usemap.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isUsemap() {
        return usemap;
    }

    /**
     * Define o valor da propriedade usemap.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setUsemap(Boolean value) {
        this.usemap = value;
    }

    /**
     * Obtem o valor da propriedade xsd.
     *
     * @return possible object is {@link String }
     *
     */
    public String getXsd() {
        return xsd;
    }

    /**
     * Define o valor da propriedade xsd.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setXsd(String value) {
        this.xsd = value;
    }

    /**
     * Obtem o valor da propriedade xslmap.
     *
     * @return possible object is byte[]
     */
    public byte[] getXslmap() {
        return xslmap;
    }

    /**
     * Define o valor da propriedade xslmap.
     *
     * @param value allowed object is byte[]
     */
    public void setXslmap(byte[] value) {
        // Keeps the caller's array by reference, so later changes to that array show up here.
        this.xslmap = ((byte[]) value);
    }

}
