/*
 * Request wrapper carrying one Integer, codigoEmitente, as an unqualified child of the
 * service-namespace root element. No propOrder is given, and with only one field none is needed.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaXSDNfse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornaXSDNfse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornaXSDNfse {

    /**
     * Being boxed, codigoEmitente is null when the request leaves the element out.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * @return the codigoEmitente
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * @param codigoEmitente the codigoEmitente to set
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
