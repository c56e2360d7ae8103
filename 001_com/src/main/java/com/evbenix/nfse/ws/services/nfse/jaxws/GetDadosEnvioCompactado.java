/*
 * Holds twelve filter values for a JAXB root element, each an unqualified child written in
 * propOrder sequence. Every field is a wrapper or reference type, so any of them can be null and
 * is then left out of the XML rather than sent as zero. The fields named Inicial and Final for
 * nnf, nnfse and data come in pairs, and the class does not compare them. JAXB reads and writes
 * the fields directly, so the accessors serve only Java callers.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder list must name all twelve mapped fields, and adding a field without listing it
 * here makes JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactado", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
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
@XmlRootElement(name = "getDadosEnvioCompactado", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosEnvioCompactado {

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Long wrappers allow values beyond the int range and allow null, which drops the element
    // entirely.
    @XmlElement(name = "nnfInicial", namespace = "")
    private Long nnfInicial;
    @XmlElement(name = "nnfFinal", namespace = "")
    private Long nnfFinal;
    // Unlike the numeric fields, an empty serie string is still written, as an empty element, and
    // only null omits it.
    @XmlElement(name = "serie", namespace = "")
    private String serie;
    @XmlElement(name = "nnfseInicial", namespace = "")
    private Long nnfseInicial;
    @XmlElement(name = "nnfseFinal", namespace = "")
    private Long nnfseFinal;
    // JAXB writes Date values as xs:dateTime text, so the time of day and zone offset travel with
    // the value, not just the calendar day.
    @XmlElement(name = "dataInicial", namespace = "")
    private Date dataInicial;
    @XmlElement(name = "dataFinal", namespace = "")
    private Date dataFinal;
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "status", namespace = "")
    private Integer status;
    // A Character holds exactly one UTF-16 unit, so this element can carry only a single
    // character.
    @XmlElement(name = "tipoEnvio", namespace = "")
    private Character tipoEnvio;
    @XmlElement(name = "tipoIntegracao", namespace = "")
    private Integer tipoIntegracao;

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
