/*
 * Binds the verificaServicoSincronizacaoDesabilitado root element, containing one Integer
 * codigoEmitente child, to a plain object that JAXB fills through field access.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "verificaServicoSincronizacaoDesabilitado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaServicoSincronizacaoDesabilitado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class VerificaServicoSincronizacaoDesabilitado {

    /**
     * Unqualified child element; an absent element leaves the field null rather than zero.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        // Unboxing this result without a null check throws NullPointerException when
        // codigoEmitente was missing.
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
