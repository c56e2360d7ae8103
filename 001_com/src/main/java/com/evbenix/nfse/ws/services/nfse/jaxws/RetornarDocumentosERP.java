package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper with fourteen fields. FIELD access binds the private fields, so the accessors
 * play no part in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosERP", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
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
    "campoOrdenacao",
    "asc", 
    "tipoIntegracao"
})
@XmlRootElement(name = "retornarDocumentosERP", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornarDocumentosERP {

    // Every field is a boxed type, so any element left out of the request arrives as null instead
    // of zero or false.
    @XmlElement(name = "codigoPerfil", namespace = "")
    private Integer codigoPerfil;

    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    // nnfInicial and nnfFinal are Long, so numbers beyond the int range, such as 3000000000, bind
    // without overflow.
    @XmlElement(name = "nnfInicial", namespace = "")
    private Long nnfInicial;

    @XmlElement(name = "nnfFinal", namespace = "")
    private Long nnfFinal;

    // serie is a string, so leading zeros are kept as sent: "001" and "1" stay distinct.
    @XmlElement(name = "serie", namespace = "")
    private String serie;

    @XmlElement(name = "nnfseInicial", namespace = "")
    private Long nnfseInicial;

    @XmlElement(name = "nnfseFinal", namespace = "")
    private Long nnfseFinal;

    // Date binds to xs:dateTime, so dataInicial and dataFinal carry the time of day as well as the
    // date.
    @XmlElement(name = "dataInicial", namespace = "")
    private Date dataInicial;

    @XmlElement(name = "dataFinal", namespace = "")
    private Date dataFinal;

    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;

    // This is a single Integer, unlike the array of status values taken by RetornarDetalhesNotas.
    @XmlElement(name = "status", namespace = "")
    private Integer status;

    // campoOrdenacao is a free string. Nothing in this class checks it against field names.
    @XmlElement(name = "campoOrdenacao", namespace = "")
    private String campoOrdenacao;

    // Boolean rather than boolean, so an absent asc stays null and can be told apart from false.
    @XmlElement(name = "asc", namespace = "")
    private Boolean asc;

    @XmlElement(name = "tipoIntegracao", namespace = "")
    private Integer tipoIntegracao;

    /**
     * @return the codigoPerfil
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * @param codigoPerfil the codigoPerfil to set
     */
    public void setCodigoPerfil(Integer codigoPerfil) {
        this.codigoPerfil = codigoPerfil;
    }

    /**
     * @return the codigoEmitente
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * @param codigoEmitente the codigoEmitente to set
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    /**
     * @return the nnfInicial
     */
    public Long getNnfInicial() {
        return nnfInicial;
    }

    /**
     * @param nnfInicial the nnfInicial to set
     */
    public void setNnfInicial(Long nnfInicial) {
        this.nnfInicial = nnfInicial;
    }

    /**
     * @return the nnfFinal
     */
    public Long getNnfFinal() {
        return nnfFinal;
    }

    /**
     * @param nnfFinal the nnfFinal to set
     */
    public void setNnfFinal(Long nnfFinal) {
        this.nnfFinal = nnfFinal;
    }

    /**
     * @return the serie
     */
    public String getSerie() {
        return serie;
    }

    /**
     * @param serie the serie to set
     */
    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * @return the nnfseInicial
     */
    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    /**
     * @param nnfseInicial the nnfseInicial to set
     */
    public void setNnfseInicial(Long nnfseInicial) {
        this.nnfseInicial = nnfseInicial;
    }

    /**
     * @return the nnfseFinal
     */
    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    /**
     * @param nnfseFinal the nnfseFinal to set
     */
    public void setNnfseFinal(Long nnfseFinal) {
        this.nnfseFinal = nnfseFinal;
    }

    /**
     * @return the dataInicial
     */
    public Date getDataInicial() {
        return dataInicial;
    }

    /**
     * @param dataInicial the dataInicial to set
     */
    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    /**
     * @return the dataFinal
     */
    public Date getDataFinal() {
        return dataFinal;
    }

    /**
     * @param dataFinal the dataFinal to set
     */
    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * @return the codigoFila
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * @param codigoFila the codigoFila to set
     */
    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    /**
     * @return the status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return the campoOrdenacao
     */
    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    /**
     * @param campoOrdenacao the campoOrdenacao to set
     */
    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    /**
     * @return the asc
     */
    public Boolean getAsc() {
        return asc;
    }

    /**
     * @param asc the asc to set
     */
    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

    /**
     * @return the tipoIntegracao
     */
    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    /**
     * @param tipoIntegracao the tipoIntegracao to set
     */
    public void setTipoIntegracao(Integer tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

}
