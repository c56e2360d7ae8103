/*
 * JAXB request message for retornarEmitentesGerandoDetalhesRps that carries a single perfil value.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarEmitentesGerandoDetalhesRps",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarEmitentesGerandoDetalhesRps",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarEmitentesGerandoDetalhesRps {

    /**
     * This is a boxed Integer, so a request without a perfil element leaves it null rather than
     * zero. The empty namespace keeps the element unqualified.
     */
    @XmlElement(name = "perfil", namespace = "")
    private Integer perfil;

    public Integer getPerfil() {
        return this.perfil;
    }

    public void setPerfil(Integer perfil) {
        this.perfil = perfil;
    }
}
