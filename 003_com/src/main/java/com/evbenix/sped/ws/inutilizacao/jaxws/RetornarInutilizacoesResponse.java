/*
 * Response wrapper for retornarInutilizacoes, returning a list of DadosResumidosInutilizacao,
 * shaped exactly like the Perfil variant.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import com.evbenix.sped.ws.inutilizacao.model.DadosResumidosInutilizacao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarInutilizacoesResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoesResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class RetornarInutilizacoesResponse {

    /**
     * The field is named result because return is reserved. Every item becomes a separate return
     * element, and null and empty lists both marshal to no elements at all.
     */
    @XmlElement(name = "return", namespace = "")
    private List<DadosResumidosInutilizacao> result;

    public List<DadosResumidosInutilizacao> getReturn() {
        return result;
    }

    public void setReturn(List<DadosResumidosInutilizacao> result) {
        this.result = result;
    }

}
