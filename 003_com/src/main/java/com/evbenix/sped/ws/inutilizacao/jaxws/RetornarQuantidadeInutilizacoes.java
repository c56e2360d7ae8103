/*
 * Request wrapper for retornarQuantidadeInutilizacoes, holding the first five values of
 * retornarInutilizacoes without primeiroRegistro, quantidadeRegistros, campoOrdenacao or asc. The
 * values are bound by field as unqualified children, and the matching response carries a Long
 * instead of a list.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder lists the five children in the same order as the first five of
 * retornarInutilizacoes. Any new annotated field must be added here too, or the JAXB context fails
 * to build.
 */
@XmlRootElement(name = "retornarQuantidadeInutilizacoes", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoes", namespace = "http://inutilizacao.ws.sped.evbenix.com/", propOrder = { "codigoEmitente", "serie", "recebimentoInicial", "recebimentoFinal", "codigoStatus" })
public class RetornarQuantidadeInutilizacoes {

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    @XmlElement(name = "serie", namespace = "")
    private String serie;

    // Date maps to xs:dateTime, so time and zone are part of each bound, and a bound is null when
    // its element is absent.
    @XmlElement(name = "recebimentoInicial", namespace = "")
    private Date recebimentoInicial;

    @XmlElement(name = "recebimentoFinal", namespace = "")
    private Date recebimentoFinal;

    // Because codigoStatus is an Integer, omitting it gives null rather than zero.
    @XmlElement(name = "codigoStatus", namespace = "")
    private Integer codigoStatus;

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

}
