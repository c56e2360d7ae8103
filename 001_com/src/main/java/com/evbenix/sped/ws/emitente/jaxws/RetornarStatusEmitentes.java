/*
 * JAXB request message for retornarStatusEmitentes carrying a profile code, a filter field and
 * value, a sort field and direction, and a first-record index with a limit. propOrder fixes the
 * child elements to exactly that sequence. Reordering or renaming an entry there changes the
 * element order on the wire, and every name in it must match a field.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarStatusEmitentes",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarStatusEmitentes",
    namespace = "http://emitente.ws.sped.evbenix.com/",
    propOrder = {
      "codigoPerfil",
      "campoFiltro",
      "valorFiltro",
      "campoOrdenacao",
      "asc",
      "primeiroRegistro",
      "limite"
    }
)
public class RetornarStatusEmitentes {

    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;

    // The filter field name and its value are held as two plain strings. This class does no
    // checking or pairing of them.
    @XmlElement(name = "campoFiltro", namespace = "")
    private String campoFiltro;

    @XmlElement(name = "valorFiltro", namespace = "")
    private String valorFiltro;

    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;

    // Unlike the other fields this one is a primitive boolean. When the asc element is absent it
    // stays false, which cannot be told apart from an explicit false.
    @XmlElement(name = "asc", namespace = "")
    private boolean asc;

    // The paging values are boxed Integers and stay null when their elements are omitted. For
    // example, a request with only codigoPerfil yields null for primeiroRegistro and limite.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;

    @XmlElement(name = "limite", namespace = "")
    private Integer limite;

    public Integer getCodigoPerfil() {
        return this.codigoPerfil;
    }

    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

    public String getCampoFiltro() {
        return this.campoFiltro;
    }

    public void setCampoFiltro(String campoFiltro) {
        this.campoFiltro = campoFiltro;
    }

    public String getValorFiltro() {
        return this.valorFiltro;
    }

    public void setValorFiltro(String valorFiltro) {
        this.valorFiltro = valorFiltro;
    }

    public String getCampoOrdenacao() {
        return this.campoOrdenacao;
    }

    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    // The getter uses the is prefix because the field is a primitive boolean. Field access binds
    // the field itself, so accessor names do not affect the XML.
    public boolean isAsc() {
        return this.asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public Integer getPrimeiroRegistro() {
        return this.primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    public Integer getLimite() {
        return this.limite;
    }

    public void setLimite(Integer limite) {
        this.limite = limite;
    }
}
