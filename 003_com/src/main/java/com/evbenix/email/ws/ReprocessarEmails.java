package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de reprocessarEmails complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessarEmails", propOrder = {
    "codigos"
})
public class ReprocessarEmails {

    // Each entry is written as its own repeated codigos element with no wrapper. type = Long.class
    // fixes the element type for the list items.
    @XmlElement(type = Long.class)
    protected List<Long> codigos;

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
        // The list is created on first access, so the getter never returns null. An empty list
        // writes no codigos elements.
        if (codigos == null) {
            codigos = new ArrayList<Long>();
        }
        return this.codigos;
    }

}
