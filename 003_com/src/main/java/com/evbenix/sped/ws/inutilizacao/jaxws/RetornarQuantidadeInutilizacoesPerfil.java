/*
 * Request wrapper for retornarQuantidadeInutilizacoesPerfil: codigoPerfil followed by the same
 * five filter values as retornarQuantidadeInutilizacoes, bound by field as unqualified children of
 * the qualified root. The matching response is a single Long.
 */
package com.evbenix.sped.ws.inutilizacao.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder puts codigoPerfil first, the same position it takes in
 * retornarInutilizacoesPerfil. Every annotated field must be listed, or JAXB refuses the class.
 */
@XmlRootElement(name = "retornarQuantidadeInutilizacoesPerfil", namespace = "http://inutilizacao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeInutilizacoesPerfil", namespace = "http://inutilizacao.ws.sped.evbenix.com/", propOrder = { "codigoPerfil", "codigoEmitente", "serie", "recebimentoInicial", "recebimentoFinal", "codigoStatus" })
public class RetornarQuantidadeInutilizacoesPerfil {

    // Integer codigoPerfil is the only field beyond the plain count request, and an omitted
    // element leaves it null.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    @XmlElement(name = "serie", namespace = "")
    private String serie;

    // Both Date bounds are written as xs:dateTime with time and zone. This class does not check
    // that the initial bound comes before the final one.
    @XmlElement(name = "recebimentoInicial", namespace = "")
    private Date recebimentoInicial;

    @XmlElement(name = "recebimentoFinal", namespace = "")
    private Date recebimentoFinal;

    // As a boxed Integer, an absent codigoStatus arrives as null, distinct from zero.
    @XmlElement(name = "codigoStatus", namespace = "")
    private Integer codigoStatus;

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

}
