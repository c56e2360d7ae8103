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
 * Java class for retornarQuantidadeNotasPorStatusResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasPorStatusResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://java.sun.com/jaxb/array}AnyTypeArray" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasPorStatusResponse", propOrder = {
    "_return"
})
public class RetornarQuantidadeNotasPorStatusResponse {

    // return is a Java keyword, so the field is named _return and @XmlElement maps it back to the
    // return element. propOrder names the field, so it lists "_return".
    @XmlElement(name = "return")
    protected List<AnyTypeArray> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnyTypeArray }
     * 
     * 
     */
    public List<AnyTypeArray> getReturn() {
        // The list is created on first access, so getReturn never returns null. A response with no
        // return elements yields an empty list. There is no setter: to replace the contents, clear
        // the list and add to it. Each entry is one repeated return element, kept in document
        // order.
        if (_return == null) {
            _return = new ArrayList<AnyTypeArray>();
        }
        return this._return;
    }

}
