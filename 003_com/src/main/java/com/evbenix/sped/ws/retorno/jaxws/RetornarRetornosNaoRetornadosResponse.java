/*
 * Wraps the list of ReturnSpool.Retorno items returned by the retornarRetornosNaoRetornados
 * operation. With FIELD access, JAXB reads and writes _return directly rather than through the
 * getter and setter.
 */
package com.evbenix.sped.ws.retorno.jaxws;

import com.evbenix.sped.retorno.ReturnSpool;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarRetornosNaoRetornadosResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRetornosNaoRetornadosResponse", namespace = "http://retorno.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarRetornosNaoRetornadosResponse", namespace = "http://retorno.ws.sped.evbenix.com/")
public class RetornarRetornosNaoRetornadosResponse {

    /**
     * The underscore is needed because return is a Java keyword; an empty namespace leaves the
     * element unqualified.
     */
    @XmlElement(name = "return", namespace = "")
    private List<ReturnSpool.Retorno> _return;

    /**
     * Gets the value of the return property.
     */
    public List<ReturnSpool.Retorno> getReturn() {
    	// Hands back the stored list itself, or null if nothing was set.
    	return _return;
    }

    /**
     * Sets the value of the return property.
     */
    public void setReturn(List<ReturnSpool.Retorno> value) {
    	// Keeps the given reference as is, including null.
    	this._return = value;
    }

}
