package com.evbenix.sped.ws.authentication;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for retornarTodas. The list is reached only through getReturn, with no setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarTodasResponse", propOrder = {
    "_return"
})
public class RetornarTodasResponse {

    // The element is named "return" in XML; the list may stay null after unmarshalling an empty
    // response.
    @XmlElement(name = "return")
    protected List<Autenticacao> _return;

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
     * {@link Autenticacao }
     * 
     * 
     */
    public List<Autenticacao> getReturn() {
        // Creating the list lazily here means callers always receive a non-null list. An empty
        // response therefore reads as an empty list, and changes to it stay inside this object.
        if (_return == null) {
            _return = new ArrayList<Autenticacao>();
        }
        return this._return;
    }

}
