package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarParametrosEntradaEmitente complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosEntradaEmitente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CNPJEmitente" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosEntradaEmitente", propOrder = {
    "cnpjEmitente"
})
public class RetornarParametrosEntradaEmitente {

    // Maps to "CNPJEmitente", the same spelling as the single-entry lookup. minOccurs is 0, so a
    // null value leaves the element out. Only the field is mapped, and the accessor names do not
    // matter.
    @XmlElement(name = "CNPJEmitente")
    protected Long cnpjEmitente;

    /**
     * Gets the value of the cnpjEmitente property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCNPJEmitente() {
        return cnpjEmitente;
    }

    /**
     * Sets the value of the cnpjEmitente property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setCNPJEmitente(Long value) {
        this.cnpjEmitente = value;
    }

}
