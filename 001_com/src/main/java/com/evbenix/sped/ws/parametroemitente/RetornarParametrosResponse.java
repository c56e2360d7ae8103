package com.evbenix.sped.ws.parametroemitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarParametrosResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarParametrosResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://parametroemitente.ws.sped.evbenix.com/}parametroEmitente" maxOccurs="unbounded" minOccurs="0"/>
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

    // Zero or more "return" elements. There is no setter, so callers and the unmarshaller both
    // fill the list through getReturn().
    @XmlElement(name = "return")
    protected List<ParametroEmitente> _return;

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
     * {@link ParametroEmitente }
     * 
     * 
     */
    public List<ParametroEmitente> getReturn() {
        // Lazy creation means the getter never returns null: an empty response and an untouched
        // object both give an empty list. Only direct reads of the field can still see null.
        if (_return == null) {
            _return = new ArrayList<ParametroEmitente>();
        }
        return this._return;
    }

}
