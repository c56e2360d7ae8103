/*
 * Maps the retornarPerfis request element to three values (descricao, registro and quantidade),
 * all read and written through fields. Each of them may be absent and then stays null.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarPerfis", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPerfis", namespace = "http://perfil.ws.sped.evbenix.com/", propOrder = {
    "descricao",
    "registro",
    "quantidade"
})
public class RetornarPerfis {

    @XmlElement(name = "descricao", namespace = "")
    private String descricao;

    // Integer, not int, so a missing registro or quantidade element arrives as null rather than
    // zero, and unboxing it without a check throws.
    @XmlElement(name = "registro", namespace = "")
    private Integer registro;

    @XmlElement(name = "quantidade", namespace = "")
    private Integer quantidade;

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @param descricao the descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * @return the registro
     */
    public Integer getRegistro() {
        return registro;
    }

    /**
     * @param registro the registro to set
     */
    public void setRegistro(Integer registro) {
        this.registro = registro;
    }

    /**
     * @return the quantidade
     */
    public Integer getQuantidade() {
        return quantidade;
    }

    /**
     * @param quantidade the quantidade to set
     */
    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

}
