package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarModuloResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarModuloResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarModuloResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarModuloResponse {

    /**
     * The element name comes from this annotation, so renaming the field does not change the XML.
     * Changing the name or namespace would. A null value omits the element.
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
