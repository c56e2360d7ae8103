package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirPrefeitura", propOrder = {
    "idsPrefeitura"
})
public class ExcluirPrefeitura {

    // Each ID is written as its own repeated idsPrefeitura element, in list order. Duplicates are
    // kept as given.
    @XmlElement(type = Integer.class)
    protected List<Integer> idsPrefeitura;

    /**
     * Gets the value of the idsPrefeitura property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the idsPrefeitura property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIdsPrefeitura().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getIdsPrefeitura() {
        // Created on first access so callers can add IDs without a setter. An empty list sends no
        // idsPrefeitura elements.
        if (idsPrefeitura == null) {
            idsPrefeitura = new ArrayList<Integer>();
        }
        return this.idsPrefeitura;
    }

}
