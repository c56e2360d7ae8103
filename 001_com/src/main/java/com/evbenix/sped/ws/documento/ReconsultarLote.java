package com.evbenix.sped.ws.documento;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de reconsultarLote complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido nesta classe.
 * 
 * <pre>
 * &lt;complexType name="reconsultarLote">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="idsLotes" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reconsultarLote", propOrder = {
    "idsLotes"
})
public class ReconsultarLote {

    // Null until first accessed; there is no setter, so callers fill it through the list returned
    // by getIdsLotes. Order and duplicates are kept as added.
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
        // Lazy creation means the getter never returns null; an empty list marshals to no idsLotes
        // elements, the same as an absent list.
        if (idsLotes == null) {
            idsLotes = new ArrayList<String>();
        }
        return this.idsLotes;
    }

}
