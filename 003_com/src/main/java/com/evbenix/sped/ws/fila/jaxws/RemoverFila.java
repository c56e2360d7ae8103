/*
 * JAXB request wrapper for the removerFila operation, carrying one Integer. Unlike the arg0
 * wrappers, it names its unqualified child element codigoFila, so the XML element name depends on
 * this annotation and must match whatever peer sends or reads it.
 */
package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerFila", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "removerFila", namespace = "http://fila.ws.sped.evbenix.com/")
public class RemoverFila {

    /**
     * When the value is null, no codigoFila element is written.
     */
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;

    /**
     *
     * @return
     * returns Integer
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     *
     * @param codigoFila the value for the codigoFila property
     */
    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }
}
