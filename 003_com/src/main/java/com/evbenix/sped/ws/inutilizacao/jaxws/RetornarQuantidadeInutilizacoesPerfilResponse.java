/*
 * Response wrapper returning one Long for retornarQuantidadeInutilizacoesPerfil.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeInutilizacoesPerfilResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoesPerfilResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class RetornarQuantidadeInutilizacoesPerfilResponse {

    /**
     * The field is Long, not long, so a null result leaves out the return element. It is named
     * result because return is a Java keyword, and FIELD access binds by the annotation rather
     * than the getReturn name.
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
