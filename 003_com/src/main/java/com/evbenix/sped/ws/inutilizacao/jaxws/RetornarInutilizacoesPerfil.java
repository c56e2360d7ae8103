/*
 * Request wrapper for retornarInutilizacoesPerfil: the same nine values as retornarInutilizacoes
 * plus a leading codigoPerfil. All fields are boxed or String, so absent elements arrive as null,
 * and all are bound by field as unqualified children of the qualified root. The matching response
 * type is a list of DadosResumidosInutilizacao.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder places codigoPerfil first, so it must be the first child element. Every annotated
 * field must appear in this list, or building the JAXB context fails.
 */
@XmlRootElement(name = "retornarInutilizacoesPerfil", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoesPerfil", namespace = "http://inutilizacao.ws.sped.evbenix.com/", propOrder = { "codigoPerfil", "codigoEmitente", "serie", "recebimentoInicial", "recebimentoFinal", "codigoStatus", "primeiroRegistro",
        "quantidadeRegistros", "campoOrdenacao", "asc" })
public class RetornarInutilizacoesPerfil {

    // Integer codigoPerfil is the only field this request adds over retornarInutilizacoes, and it
    // is null when the element is omitted.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    @XmlElement(name = "serie", namespace = "")
    private String serie;

    // Both Date bounds map to xs:dateTime by JAXB default, so they carry time and zone as well as
    // the day. Either may be null, and this class does not compare them.
    @XmlElement(name = "recebimentoInicial", namespace = "")
    private Date recebimentoInicial;

    @XmlElement(name = "recebimentoFinal", namespace = "")
    private Date recebimentoFinal;

    @XmlElement(name = "codigoStatus", namespace = "")
    private Integer codigoStatus;

    // Both Integer values accept omission as null, and this class applies no range or sign check,
    // so zero or negative numbers reach the receiver as sent.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;

    @XmlElement(name = "quantidadeRegistros", namespace = "")
    private Integer quantidadeRegistros;

    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;

    // The asc value is three-valued: true, false, or null when absent. Code reading it has to
    // treat null separately from false.
    @XmlElement(name = "asc", namespace = "")
    private Boolean asc;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Date getRecebimentoInicial() {
        return recebimentoInicial;
    }

    public void setRecebimentoInicial(Date recebimentoInicial) {
        this.recebimentoInicial = recebimentoInicial;
    }

    public Date getRecebimentoFinal() {
        return recebimentoFinal;
    }

    public void setRecebimentoFinal(Date recebimentoFinal) {
        this.recebimentoFinal = recebimentoFinal;
    }

    public Integer getCodigoStatus() {
        return codigoStatus;
    }

    public void setCodigoStatus(Integer codigoStatus) {
        this.codigoStatus = codigoStatus;
    }

    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer primeiroRegistro) {
        this.primeiroRegistro = primeiroRegistro;
    }

    public Integer getQuantidadeRegistros() {
        return quantidadeRegistros;
    }

    public void setQuantidadeRegistros(Integer quantidadeRegistros) {
        this.quantidadeRegistros = quantidadeRegistros;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    public Boolean getAsc() {
        return asc;
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

}
