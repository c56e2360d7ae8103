/*
 * Request wrapper for retornarInutilizacoes carrying nine filter and listing values, all bound by
 * field as unqualified children of the qualified root element. Every field is a boxed type or
 * String, so an element missing from the request leaves its field null rather than a primitive
 * default. The matching response type carries a list of DadosResumidosInutilizacao.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder fixes the XML sequence of the nine children. A new annotated field must also be
 * added to this list, or JAXB reports the unlisted property and refuses to build the context.
 */
@XmlRootElement(name = "retornarInutilizacoes", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacoes", namespace = "http://inutilizacao.ws.sped.evbenix.com/", propOrder = { "codigoEmitente", "serie", "recebimentoInicial", "recebimentoFinal", "codigoStatus", "primeiroRegistro", "quantidadeRegistros",
        "campoOrdenacao", "asc" })
public class RetornarInutilizacoes {

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    @XmlElement(name = "serie", namespace = "")
    private String serie;

    // Under JAXB defaults, java.util.Date maps to xs:dateTime, so both bounds travel with time of
    // day and zone as well as the date. Either may be null when its element is absent.
    @XmlElement(name = "recebimentoInicial", namespace = "")
    private Date recebimentoInicial;

    @XmlElement(name = "recebimentoFinal", namespace = "")
    private Date recebimentoFinal;

    @XmlElement(name = "codigoStatus", namespace = "")
    private Integer codigoStatus;

    // These two values are Integer, not int, so a caller can omit them and the receiver sees null.
    // This class applies no range or sign check, so zero or negative values pass through
    // unchanged.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private Integer primeiroRegistro;

    @XmlElement(name = "quantidadeRegistros", namespace = "")
    private Integer quantidadeRegistros;

    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;

    // Boolean asc has three states: true, false, or null when the element is absent, so whatever
    // reads it must decide what null means.
    @XmlElement(name = "asc", namespace = "")
    private Boolean asc;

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
