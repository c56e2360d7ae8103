package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarUltimaVersaoResponse complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimaVersaoResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarUltimaVersaoResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarUltimaVersaoResponse {

    /**
     * This is an unqualified "return" element despite the type's namespace. When the string is
     * null, JAXB writes no element, so the client sees the result as absent rather than empty.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * Gets the value of the return property.
     */
    public String getReturn() {
    	return _return;
    }

    /**
     * Sets the value of the return property.
     */
    public void setReturn(String value) {
    	this._return = value;
    }

}
