package com.evbenix.sped.update;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://update.sped.evbenix.com}sistema" minOccurs="0"/>
 *         &lt;element ref="{http://update.sped.evbenix.com}versaoBase" minOccurs="0"/>
 *         &lt;element name="arquivos" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sistema", "versaoBase", "arquivos" })
@XmlRootElement(name = "retornarArquivo")
public class RetornarArquivo {

    // Fields are bound directly through FIELD access, so JAXB reads and writes them without
    // calling the accessors below. propOrder fixes the element order as sistema, versaoBase,
    // arquivos, which the schema sequence requires. A renamed or added field must be reflected in
    // propOrder.
    @XmlElementRef(name = "sistema", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> sistema;
    // A null field omits versaoBase. A wrapper holding a null value sends it as nil.
    @XmlElementRef(name = "versaoBase", namespace = "http://update.sped.evbenix.com", type = JAXBElement.class)
    protected JAXBElement<String> versaoBase;
    // Each list entry becomes one arquivos element. A null entry is written as a nil element
    // because nillable is set. An empty or null list writes none.
    @XmlElement(namespace = "http://update.sped.evbenix.com", required = true, nillable = true)
    protected List<String> arquivos;

    /**
     * Gets the value of the sistema property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getSistema() {
        return sistema;
    }

    /**
     * Sets the value of the sistema property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setSistema(JAXBElement<String> value) {
        this.sistema = value;
    }

    /**
     * Gets the value of the versaoBase property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getVersaoBase() {
        return versaoBase;
    }

    /**
     * Sets the value of the versaoBase property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setVersaoBase(JAXBElement<String> value) {
        this.versaoBase = value;
    }

    /**
     * Gets the value of the arquivos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside
     * the JAXB object. This is why there is not a <CODE>set</CODE> method for the arquivos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getArquivos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getArquivos() {
        // The list is created on first access so callers never get null. JAXB fills the field
        // directly and does not go through this method.
        if (arquivos == null) {
            arquivos = new ArrayList<String>();
        }
        // This is the live list, not a copy, so additions made through it are sent on the next
        // marshal.
        return this.arquivos;
    }

}
