package com.evbenix.parametroentradaemitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarParametrosResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosResponse">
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
@XmlType(name = "retornarParametrosResponse", propOrder = {
        "_return"
})
public class RetornarParametrosResponse {

    // The required flag does not guarantee items. A reply with no "return" elements leaves this
    // field null until getReturn is first called.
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
        // Creating the list here means an empty reply gives an empty list rather than null. Edits
        // to the returned list change this response object directly, with no copy between them.
        if (_return == null) {
            _return = new ArrayList<ParametroEmitenteEntrada>();
        }
        return this._return;
    }

}
