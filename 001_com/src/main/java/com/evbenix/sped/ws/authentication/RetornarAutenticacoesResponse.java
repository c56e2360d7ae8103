package com.evbenix.sped.ws.authentication;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for retornarAutenticacoes. Its list has no setter; callers change the list
 * returned by getReturn.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacoesResponse", propOrder = {
    "_return"
})
public class RetornarAutenticacoesResponse {

    // Each Autenticacao in the list is written as its own repeated return element. The field is
    // null until read through getReturn when the response held no such element.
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
        // Creating the list on first read means this getter never returns null. A response with no
        // return elements therefore comes back as an empty list, and callers cannot tell it apart
        // from an absent one.
        if (_return == null) {
            _return = new ArrayList<Autenticacao>();
        }
        return this._return;
    }

}
