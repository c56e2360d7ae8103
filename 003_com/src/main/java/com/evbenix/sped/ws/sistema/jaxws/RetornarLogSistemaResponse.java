package com.evbenix.sped.ws.sistema.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarLogSistemaResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogSistemaResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarLogSistemaResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarLogSistemaResponse {

    /**
     * Each String[] in the list maps to one unqualified "return" element.
     */
    @XmlElement(name = "return", namespace = "")
    private List<String[]> _return;

    /**
     * Gets the value of the return property.
     */
    public List<String[]> getReturn() {
    	return _return;
    }

    /**
     * Sets the value of the return property.
     */
    public void setReturn(List<String[]> value) {
    	// Keeps the caller's list itself, so later edits to it appear in the marshalled response.
    	_return = value;
    }
}
