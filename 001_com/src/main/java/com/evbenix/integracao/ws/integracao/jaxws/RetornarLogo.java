/*
 * Carries the issuer code for the retornarLogo request as a JAXB root element, which JAXB fills
 * and reads through its single field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogo", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarLogo", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarLogo {

    /**
     * A primitive int, so the element is always sent, and it reads back as 0 when missing from the
     * incoming XML.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private int codigoEmitente;

    /**
     * 
     * @return
     *     returns int
     */
    public int getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(int codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
