/*
 * JAXB binding for the retornarArquivosResponse wrapper element in the sistema namespace, holding
 * a list of Arquivo values. With field access, JAXB binds the private field directly, so the
 * getter and setter play no part in marshalling.
 */
package com.evbenix.sped.ws.sistema.jaxws;

import com.evbenix.sped.ws.sistema.Arquivo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="retornarArquivosResponse", namespace="http://sistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="retornarArquivosResponse", namespace="http://sistema.ws.sped.evbenix.com/")
public class RetornarArquivosResponse {

	/**
	 * The empty namespace leaves each "return" child unqualified under the qualified root; each
	 * list entry becomes its own "return" element, and a null list writes none.
	 */
	@XmlElement(name="return", namespace="")
    private List<Arquivo> returnValue;

    public List<Arquivo> getReturn() {
        return returnValue;
    }

    public void setReturn(List<Arquivo> returnValue) {
        this.returnValue = returnValue;
    }

}
