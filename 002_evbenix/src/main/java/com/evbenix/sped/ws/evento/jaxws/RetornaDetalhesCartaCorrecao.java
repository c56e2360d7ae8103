/*
 * Maps the retornaDetalhesCartaCorrecao request element to a string id and an emitter code. JAXB
 * binds the fields directly and writes them as unqualified children in the propOrder sequence, id
 * first and codigoEmitente second, whatever the field order.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only this root element is namespace-qualified. Both fields declare an empty namespace, so their
 * elements appear unqualified inside it.
 */
@XmlRootElement(
    name = "retornaDetalhesCartaCorrecao",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesCartaCorrecao", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "id",
    "codigoEmitente"
})
public class RetornaDetalhesCartaCorrecao {

    // The id is a plain string, and a null id is omitted from the output.
    @XmlElement(name = "id", namespace = "")
    private String id;
    // This is a boxed Integer, so an absent element stays null and a null is not written as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     *
     * @return
     *     returns String
     */
    public String getId() {
        return this.id;
    }

    /**
     *
     * @param id
     *     the value for the id property
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     *
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
