/*
 * Binds a namespaced root XML element carrying one Integer child, codigoEmitente, so JAXB can
 * convert between that XML and this object through the field.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "verificaObrigatoriedadeMotivoCancelamento", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaObrigatoriedadeMotivoCancelamento", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class VerificaObrigatoriedadeMotivoCancelamento {

    /**
     * The element is written without a namespace prefix, unlike the root; JAXB fills this field
     * directly under FIELD access.
     */
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        // Returns null if the child element was missing.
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
