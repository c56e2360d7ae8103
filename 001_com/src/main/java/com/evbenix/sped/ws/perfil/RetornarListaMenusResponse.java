package com.evbenix.sped.ws.perfil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarListaMenusResponse", propOrder = {
    "_return"
})
public class RetornarListaMenusResponse {

    // Each menu becomes a repeated return element. The field is named _return because return is a
    // Java keyword.
    @XmlElement(name = "return")
    protected List<NamedMenu> _return;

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
     * {@link NamedMenu }
     * 
     * 
     */
    public List<NamedMenu> getReturn() {
        // Created on first access so callers never see null. An absent list and an empty one both
        // read back as empty.
        if (_return == null) {
            _return = new ArrayList<NamedMenu>();
        }
        return this._return;
    }

}
