/*
 * JAXB wrapper for the retornarAutenticacao request element in the authentication namespace,
 * holding the integer identifier of the record to look up.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAutenticacao", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAutenticacao", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarAutenticacao {

    /**
     * Unqualified child element identificador; it stays null, not zero, when the element is
     * missing, because the type is a boxed Integer.
     */
    @XmlElement(name = "identificador", namespace = "")
    private Integer identificador;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getIdentificador() {
        return this.identificador;
    }

    /**
     * 
     * @param identificador
     *     the value for the identificador property
     */
    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

}
