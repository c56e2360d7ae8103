package com.evbenix.sped.ws.sistema.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarVersoesDisponveisResponse complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarVersoesDisponveisResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarVersoesDisponveisResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarVersoesDisponveisResponse {

    /**
     * Writes one unqualified "return" element per string, in list order. An empty or null list
     * sends no elements, so after unmarshalling the getter may return null instead of an empty
     * list.
     */
    @XmlElement(name = "return", namespace = "")
    private List<String> _return;

    /**
     * Gets the value of the return property.
     */
    public List<String> getReturn() {
    	return _return;
    }

    /**
     * Sets the value of the return property.
     */
    public void setReturn(List<String> value) {
    	this._return = value;
    }

}
