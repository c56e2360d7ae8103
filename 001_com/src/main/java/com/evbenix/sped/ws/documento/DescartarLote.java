package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Requisição da operação descartarLote.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "descartarLote", propOrder = {
    "idsLotes"
})
public class DescartarLote {

    protected List<String> idsLotes;

    /**
     * Gets the value of the idsLotes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the idsLotes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIdsLotes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getIdsLotes() {
        // Created on first read, so the getter never returns null. A request with no idsLotes
        // elements and one with an empty list look the same to callers.
        if (idsLotes == null) {
            idsLotes = new ArrayList<String>();
        }
        return this.idsLotes;
    }

}
