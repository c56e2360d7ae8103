package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosNaoImpressosResponse", propOrder = {
    "_return"
})
public class RetornarDocumentosNaoImpressosResponse {

    @XmlElement(name = "return")
    protected List<Impressao> _return;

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
     * {@link Impressao }
     * 
     * 
     * @return
     *     The value of the return property.
     */
    public List<Impressao> getReturn() {
        // The list is created lazily, so getReturn never returns null. A response with no return
        // elements gives an empty list that callers can iterate directly.
        if (_return == null) {
            _return = new ArrayList<Impressao>();
        }
        return this._return;
    }

}
