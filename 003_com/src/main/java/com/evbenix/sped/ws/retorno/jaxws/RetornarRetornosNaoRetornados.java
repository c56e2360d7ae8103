package com.evbenix.sped.ws.retorno.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarRetornosNaoRetornados complex type
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRetornosNaoRetornados", namespace = "http://retorno.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarRetornosNaoRetornados", namespace = "http://retorno.ws.sped.evbenix.com/")
public class RetornarRetornosNaoRetornados {

    /**
     * Sent as an unqualified "arg0" element because the namespace is empty. JAXB reads the field
     * directly. If the element is absent, this primitive stays 0.
     */
    @XmlElement(name = "arg0", namespace = "")
    private int arg0;

    /**
     * Gets the value of the arg0 property
     */
    public int getArg0() {
    	return arg0;
    }

    /**
     * Sets the value of the arg0 property
     */
    public void setArg0(int value) {
    	this.arg0 = value;
    }

}
