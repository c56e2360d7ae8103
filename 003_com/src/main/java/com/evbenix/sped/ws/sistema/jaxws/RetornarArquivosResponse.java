package com.evbenix.sped.ws.sistema.jaxws;

import com.evbenix.sped.util.Arquivo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarArquivosResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarArquivosResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarArquivosResponse", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarArquivosResponse {

    /**
     * With field access, JAXB binds this field rather than the accessors. Each Arquivo is written
     * as its own unqualified "return" element. If none are received, the field may stay null.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Arquivo> _return;

    /**
     * Gets the value of the return property.
     */
    public List<Arquivo> getReturn() {
    	return _return;
    }

    /**
     * Sets the value of the return property.
     */
    public void setReturn(List<Arquivo> value) {
    	this._return = value;
    }

}
