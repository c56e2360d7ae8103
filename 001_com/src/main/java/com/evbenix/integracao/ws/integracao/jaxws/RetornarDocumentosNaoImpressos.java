/*
 * Carries the queue code for the retornarDocumentosNaoImpressos request as a JAXB root element
 * whose single field is bound directly.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosNaoImpressos", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarDocumentosNaoImpressos", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarDocumentosNaoImpressos {

    /**
     * A primitive int, so the element is always written and holds 0 when it is left unset or
     * missing from incoming XML; there is no null case here, unlike the Integer codes in other
     * requests.
     */
    @XmlElement(name = "codigoFila", namespace = "")
    private int codigoFila;

    /**
     * 
     * @return
     *     returns int
     */
    public int getCodigoFila() {
        return this.codigoFila;
    }

    /**
     * 
     * @param codigoFila
     *     the value for the codigoFila property
     */
    public void setCodigoFila(int codigoFila) {
        this.codigoFila = codigoFila;
    }

}
