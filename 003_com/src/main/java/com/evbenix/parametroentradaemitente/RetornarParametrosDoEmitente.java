package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarParametrosDoEmitente complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosDoEmitente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CNPJEmitente" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="productName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosDoEmitente", propOrder = {
        "cnpjEmitente", "productName"
})
public class RetornarParametrosDoEmitente {

    // XmlElement keeps the element name "CNPJEmitente" while the field is camel case. Without it
    // the request would carry "cnpjEmitente", which the schema does not declare. propOrder lists
    // field names, not element names.
    @XmlElement(name = "CNPJEmitente")
    protected Long cnpjEmitente;
    protected String productName;

    /**
     * Gets the value of the cnpjEmitente property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCNPJEmitente() {
        // Under FIELD access the getter name has no effect on the mapping, so it can differ from
        // the field name.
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

    /**
     * Gets the value of the productName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Sets the value of the productName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setProductName(String value) {
        this.productName = value;
    }

}
