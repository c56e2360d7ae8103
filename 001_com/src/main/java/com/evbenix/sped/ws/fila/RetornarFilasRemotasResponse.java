package com.evbenix.sped.ws.fila;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarFilasRemotasResponse complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retornarFilasRemotasResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="fila" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarFilasRemotasResponse", propOrder = {
        "_return"
})
public class RetornarFilasRemotasResponse {

    // Each repeated "return" element becomes one Fila in this list, in document order. With no
    // setter, callers change the contents only through getReturn.
    @XmlElement(name = "return")
    protected List<Fila> _return;

    /**
     * Gets the value of the return property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <p/>
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Fila }
     */
    public List<Fila> getReturn() {
        // The list is created on first access, so callers never see null. A response with no
        // return elements reads as an empty list. Adding to the returned list changes this object
        // directly.
        if (_return == null) {
            _return = new ArrayList<Fila>();
        }
        return this._return;
    }

}
