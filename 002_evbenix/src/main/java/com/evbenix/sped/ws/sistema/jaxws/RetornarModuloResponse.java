/*
 * JAXB binding for the retornarModuloResponse wrapper element, carrying one string result. Field
 * access makes JAXB read and write the private field directly.
 */
package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="retornarModuloResponse", namespace="http://sistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="retornarModuloResponse", namespace="http://sistema.ws.sped.evbenix.com/")
public class RetornarModuloResponse {

	/**
	 * Because nillable is not set, a null string is left out of the XML entirely rather than
	 * written as an empty or nil element.
	 */
	@XmlElement(name="return", namespace="")
    private String returnValue;

    public String getReturn() {
        return returnValue;
    }

    public void setReturn(String returnValue) {
        this.returnValue = returnValue;
    }

}
