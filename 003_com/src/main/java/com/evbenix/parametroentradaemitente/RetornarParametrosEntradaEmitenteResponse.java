package com.evbenix.parametroentradaemitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarParametrosEntradaEmitenteResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosEntradaEmitenteResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="parametroEmitenteEntrada" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosEntradaEmitenteResponse", propOrder = {
    "_return"
})
public class RetornarParametrosEntradaEmitenteResponse {

    // Marked required, yet a reply may carry no items, and then the field stays null after
    // unmarshalling. propOrder names "_return", the field, while the element is named "return".
    @XmlElement(name = "return", required = true)
    protected List<ParametroEmitenteEntrada> _return;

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
     * {@link ParametroEmitenteEntrada }
     * 
     * 
     */
    public List<ParametroEmitenteEntrada> getReturn() {
        // Created on first access, so callers always get a list, possibly empty, and never null.
        // The list returned is the live field, so adding to or removing from it changes this
        // object. With no setter, the contents can only be replaced through this list.
        if (_return == null) {
            _return = new ArrayList<ParametroEmitenteEntrada>();
        }
        return this._return;
    }

}
