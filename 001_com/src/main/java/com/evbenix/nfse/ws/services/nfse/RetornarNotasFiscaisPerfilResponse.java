package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPerfilResponse", propOrder = {
    "_return"
})
public class RetornarNotasFiscaisPerfilResponse {

    // A null field and an empty list both marshal to zero return elements, so a client cannot tell
    // an empty result from an unset one.
    @XmlElement(name = "return")
    protected List<DadosResumidosNFSe> _return;

    /**
     * Gets the value of the _return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the _return property.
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
     * {@link DadosResumidosNFSe }
     * 
     * 
     */
    public List<DadosResumidosNFSe> getReturn() {
        // The list is created on first access, so getReturn() never returns null and callers can
        // iterate without a check. The list is a plain ArrayList with no synchronization.
        if (_return == null) {
            _return = new ArrayList<DadosResumidosNFSe>();
        }
        return this._return;
    }

}
