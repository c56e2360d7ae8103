/*
 * Carries the model name for the retornarZIPModeloRelatorio request as a JAXB root element that is
 * bound through its field.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarZIPModeloRelatorio", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarZIPModeloRelatorio", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarZIPModeloRelatorio {

    /**
     * Unqualified, and not nillable, so a null name is left out of the XML rather than sent as an
     * empty element.
     */
    @XmlElement(name = "nomeModelo", namespace = "")
    private String nomeModelo;

    public String getNomeModelo() {
        return this.nomeModelo;
    }

    public void setNomeModelo(String nomeModelo) {
        this.nomeModelo = nomeModelo;
    }

}
