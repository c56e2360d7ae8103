/*
 * Binds the verificaServicoCancelamentoDesabilitadoOffline root element, whose single child is an
 * Integer codigoEmitente, to this class for JAXB conversion.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root and type names share the namespace, while the child element below has none, so documents
 * qualify only the root.
 */
@XmlRootElement(name = "verificaServicoCancelamentoDesabilitadoOffline", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaServicoCancelamentoDesabilitadoOffline", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class VerificaServicoCancelamentoDesabilitadoOffline {

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        // Boxed Integer: null when codigoEmitente was not present in the XML.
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
