package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFornecedorXsdByFilterResponse", propOrder = {
    "_return"
})
public class GetFornecedorXsdByFilterResponse {

    // The element is named return, a Java keyword, hence the underscore in the field name.
    @XmlElement(name = "return", required = true)
    protected List<FornecedorXsd> _return;

    /**
     * Gets the value of the return property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FornecedorXsd }</p>
     *
     *
     *
     */
    public List<FornecedorXsd> getReturn() {
        // Created on first access, so an absent return list reads as empty, never null.
        if (_return == null) {
            _return = new ArrayList<FornecedorXsd>();
        }
        return this._return;
    }

}
