package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for removerParametro complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="removerParametro">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cnpjEmitenteParametro" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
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
@XmlType(name = "removerParametro", propOrder = {
        "cnpjEmitenteParametro", "productName"
})
public class RemoverParametro {

    // Both elements are optional in the schema (minOccurs 0), so a null field leaves its element
    // out of the request. With FIELD access JAXB reads these fields directly, and propOrder fixes
    // the order they are written in. Neither field has an XmlElement override, so renaming one
    // renames its element.
    protected Long cnpjEmitenteParametro;
    protected String productName;

    /**
     * Gets the value of the cnpjEmitenteParametro property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCnpjEmitenteParametro() {
        return cnpjEmitenteParametro;
    }

    /**
     * Sets the value of the cnpjEmitenteParametro property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setCnpjEmitenteParametro(Long value) {
        this.cnpjEmitenteParametro = value;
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
