package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="retonarNotasFiscaisFiltroResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosResumidosNFSe" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retonarNotasFiscaisFiltroResponse", propOrder = {
    "_return"
})
public class RetonarNotasFiscaisFiltroResponse {

    // The XML element is named "return", a Java keyword, so the field takes an underscore. Field
    // access means JAXB fills this field directly, bypassing the getter, so it can stay null.
    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosNFSe> _return;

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
     * {@link DadosResumidosNFSe }
     * 
     * 
     */
    public List<DadosResumidosNFSe> getReturn() {
        // Created lazily, so callers always get a non-null list, empty when no "return" element
        // was read or added.
        if (_return == null) {
            _return = new ArrayList<DadosResumidosNFSe>();
        }
        return this._return;
    }

}
