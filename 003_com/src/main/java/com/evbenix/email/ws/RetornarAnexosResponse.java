package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarAnexosResponse complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexosResponse", propOrder = {
    "_return"
})
public class RetornarAnexosResponse {

    // return is a Java keyword, hence the field name _return; the XML name stays return. required
    // = true only shapes a generated schema and is not checked when reading, so the list may
    // arrive empty.
    @XmlElement(name = "return", required = true)
    protected List<AnexoEmail> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnexoEmail }
     * 
     * 
     */
    public List<AnexoEmail> getReturn() {
        // Created lazily, so callers get an empty list rather than null when no return elements
        // were read.
        if (_return == null) {
            _return = new ArrayList<AnexoEmail>();
        }
        return this._return;
    }

}
