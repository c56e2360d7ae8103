package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarEventoERP complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarEventoERP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoERP", propOrder = {
    "id",
    "codigoEmitente"
})
public class RetornarEventoERP {

    // Access is by field, so these names are what JAXB binds. They must stay equal to the
    // propOrder entries, which put id before codigoEmitente. Both are optional, so null means the
    // element is omitted on output or was absent on input.
    protected String id;
    // This is boxed so that a missing codigoEmitente stays null instead of reading as 0.
    protected Integer codigoEmitente;

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the codigoEmitente property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Sets the value of the codigoEmitente property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

}
