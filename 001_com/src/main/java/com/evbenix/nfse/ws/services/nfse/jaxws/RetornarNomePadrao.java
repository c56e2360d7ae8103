/*
 * Request wrapper carrying one Long, codigoIbgeCidade, as an unqualified child element under the
 * service-namespace root.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomePadrao", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "retornarNomePadrao", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarNomePadrao {

    /**
     * Long is boxed, so an omitted element leaves null. The value is bound as xs:long, so any
     * integer that fits in 64 bits is accepted.
     */
    @XmlElement(name = "codigoIbgeCidade", namespace = "")
    private Long codigoIbgeCidade;

    /**
     * @return the codigoIbgeCidade
     */
    public Long getCodigoIbgeCidade() {
        return codigoIbgeCidade;
    }

    /**
     * @param codigoIbgeCidade the codigoIbgeCidade to set
     */
    public void setCodigoIbgeCidade(Long codigoIbgeCidade) {
        this.codigoIbgeCidade = codigoIbgeCidade;
    }

}
