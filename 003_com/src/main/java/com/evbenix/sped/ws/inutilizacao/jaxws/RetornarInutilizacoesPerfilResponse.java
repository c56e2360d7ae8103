/*
 * Response wrapper for retornarInutilizacoesPerfil, returning a list of
 * DadosResumidosInutilizacao.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import com.evbenix.sped.ws.inutilizacao.model.DadosResumidosInutilizacao;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarInutilizacoesPerfilResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoesPerfilResponse", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
public class RetornarInutilizacoesPerfilResponse {

    /**
     * Each list entry marshals as its own repeated return element. A null list and an empty list
     * both write no return elements, so the two cannot be told apart in the XML.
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
