package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access JAXB reads and writes the fields directly, so a field's name is its XML
 * element name. Renaming a field changes the request format even though the getters and setters
 * stay the same.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "associarEmails", propOrder = {
    "cnpjEnvolvido",
    "codigos"
})
public class AssociarEmails {

    // Boxed so an absent element stays null instead of becoming zero.
    protected Long cnpjEnvolvido;
    // Each code goes out as its own repeated "codigos" element, with no wrapper element around the
    // list.
    @XmlElement(type = Long.class)
    protected List<Long> codigos;

    /**
     * Obtém o valor da propriedade cnpjEnvolvido.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEnvolvido() {
        return cnpjEnvolvido;
    }

    /**
     * Define o valor da propriedade cnpjEnvolvido.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEnvolvido(Long value) {
        this.cnpjEnvolvido = value;
    }

    /**
     * Gets the value of the codigos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the codigos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCodigos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Long }
     * 
     * 
     */
    public List<Long> getCodigos() {
        // A missing or empty "codigos" element leaves the field null. Creating the list here means
        // callers never get null. Because there is no setter, this returned list is the only way
        // to fill the property.
        if (codigos == null) {
            codigos = new ArrayList<Long>();
        }
        return this.codigos;
    }

}
