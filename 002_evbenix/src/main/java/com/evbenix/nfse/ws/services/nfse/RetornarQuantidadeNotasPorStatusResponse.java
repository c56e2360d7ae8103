package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import net.java.dev.jaxb.array.AnyTypeArray;

/**
 * <p>
 * Classe Java de retornarQuantidadeNotasPorStatusResponse complex type.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasPorStatusResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://java.dev.jaxb/Array}AnyTypeArray" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasPorStatusResponse", propOrder = { "_return" })
public class RetornarQuantidadeNotasPorStatusResponse {

    // required=true with maxOccurs unbounded, yet an empty list marshals no "return" element at
    // all. There is no setter, so items are added through the live list that getReturn() returns.
    @XmlElement(name = "return", required = true)
    protected List<AnyTypeArray> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getReturn().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnyTypeArray }
     * 
     * 
     */
    public List<AnyTypeArray> getReturn() {
        // Created on first access, so getReturn() never returns null. When the response had no
        // "return" elements, the field stays null until this call.
        if (_return == null) {
            _return = new ArrayList<AnyTypeArray>();
        }
        return this._return;
    }

}
