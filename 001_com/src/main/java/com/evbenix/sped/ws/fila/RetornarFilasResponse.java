package com.evbenix.sped.ws.fila;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarFilasResponse complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="retornarFilasResponse">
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
@XmlType(name = "retornarFilasResponse", propOrder = {
        "_return"
})
public class RetornarFilasResponse {

    // The field is named _return to avoid the Java keyword. @XmlElement restores "return" as the
    // element name, which repeats once per Fila.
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
        // The list is created on first access, so getReturn never returns null, even when the
        // response had no elements. The same list instance is returned on every call.
        if (_return == null) {
            _return = new ArrayList<Fila>();
        }
        return this._return;
    }

}
