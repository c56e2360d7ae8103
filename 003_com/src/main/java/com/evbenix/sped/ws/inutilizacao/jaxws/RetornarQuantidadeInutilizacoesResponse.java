/*
 * Response wrapper returning one Long for retornarQuantidadeInutilizacoes, identical in shape to
 * the Perfil variant.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeInutilizacoesResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoesResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class RetornarQuantidadeInutilizacoesResponse {

    /**
     * A null Long leaves out the return element instead of writing zero, and the name result
     * avoids the keyword return.
     */
    @XmlElement(name = "return", namespace = "")
    private Long result;

    public Long getReturn() {
        return result;
    }

    public void setReturn(Long result) {
        this.result = result;
    }

}
