/*
 * JAXB request wrapper for the cadastrarFila operation, carrying one Fila object that is
 * marshalled as the unqualified child element fila. Field access binds the private field directly,
 * so the accessors serve only Java callers.
 */
package com.evbenix.sped.ws.fila.jaxws;

import com.evbenix.sped.model.Fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarFila", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "cadastrarFila", namespace = "http://fila.ws.sped.evbenix.com/")
public class CadastrarFila {

    /**
     * A null Fila is written as no fila element at all, and an absent element leaves the field
     * null.
     */
    @XmlElement(name = "fila", namespace = "")
    private Fila fila;

    /**
     *
     * @return
     * returns Fila
     */
    public Fila getFila() {
        return fila;
    }

    /**
     *
     * @param fila the value for the fila property
     */
    public void setFila(Fila fila) {
        this.fila = fila;
    }
}
