/*
 * Maps the verificaServicoCancelamentoDesabilitado root element to an object whose only content is
 * an Integer codigoEmitente child, read and written by JAXB through the field.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "verificaServicoCancelamentoDesabilitado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaServicoCancelamentoDesabilitado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class VerificaServicoCancelamentoDesabilitado {

    /**
     * Because access is FIELD, renaming the getter or setter does not affect the XML; the element
     * name comes from this annotation.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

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
        // A null value leaves the element out of marshalled output.
        this.codigoEmitente = codigoEmitente;
    }

}
