/*
 * Holds the same twelve filter values as GetDadosEnvioCompactado plus a leading integer
 * codigoPerfil, giving thirteen unqualified children of a JAXB root element in propOrder sequence.
 * Each field is a nullable wrapper or reference, so an unset value is left out of the XML. The
 * propOrder list refers to Java field names, so renaming a field means updating that list, while
 * the XML name comes from each XmlElement annotation.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because codigoPerfil comes first in propOrder, it is the first child written, before
 * codigoEmitente, and the remaining order matches GetDadosEnvioCompactado.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoPerfil", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "codigoPerfil",
    "codigoEmitente",
    "nnfInicial",
    "nnfFinal",
    "serie",
    "nnfseInicial",
    "nnfseFinal",
    "dataInicial",
    "dataFinal",
    "codigoFila",
    "status",
    "tipoEnvio",
    "tipoIntegracao"
})
@XmlRootElement(name = "getDadosEnvioCompactadoPerfil", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosEnvioCompactadoPerfil {

    // As an Integer wrapper, it unmarshals as null rather than zero when the XML carries no
    // profile code.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Long wrappers for the number bounds allow values past the int range, and a null drops the
    // element.
    @XmlElement(name = "nnfInicial", namespace = "")
    private Long nnfInicial;
    @XmlElement(name = "nnfFinal", namespace = "")
    private Long nnfFinal;
    @XmlElement(name = "serie", namespace = "")
    private String serie;
    @XmlElement(name = "nnfseInicial", namespace = "")
    private Long nnfseInicial;
    @XmlElement(name = "nnfseFinal", namespace = "")
    private Long nnfseFinal;
    // Both date bounds marshal as xs:dateTime text, carrying the time and zone offset along with
    // the day.
    @XmlElement(name = "dataInicial", namespace = "")
    private Date dataInicial;
    @XmlElement(name = "dataFinal", namespace = "")
    private Date dataFinal;
    // Because codigoFila and status are Integers, each can be left unset independently of the
    // other filters.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "status", namespace = "")
    private Integer status;
    // It holds one UTF-16 unit only, so the element carries just a single character.
    @XmlElement(name = "tipoEnvio", namespace = "")
    private Character tipoEnvio;
    // As the last entry in propOrder, this is the final child written.
    @XmlElement(name = "tipoIntegracao", namespace = "")
    private Integer tipoIntegracao;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public Long getNnfInicial() {
        return this.nnfInicial;
    }

    public void setNnfInicial(Long nnfInicial) {
        this.nnfInicial = nnfInicial;
    }

    public Long getNnfFinal() {
        return this.nnfFinal;
    }

    public void setNnfFinal(Long nnfFinal) {
        this.nnfFinal = nnfFinal;
    }

    public String getSerie() {
        return this.serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getNnfseInicial() {
        return this.nnfseInicial;
    }

    public void setNnfseInicial(Long nnfseInicial) {
        this.nnfseInicial = nnfseInicial;
    }

    public Long getNnfseFinal() {
        return this.nnfseFinal;
    }

    public void setNnfseFinal(Long nnfseFinal) {
        this.nnfseFinal = nnfseFinal;
    }

    public Date getDataInicial() {
        return this.dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return this.dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getCodigoFila() {
        return this.codigoFila;
    }

    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Character getTipoEnvio() {
        return this.tipoEnvio;
    }

    public void setTipoEnvio(Character tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    public Integer getTipoIntegracao() {
        return this.tipoIntegracao;
    }

    public void setTipoIntegracao(Integer tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

}
