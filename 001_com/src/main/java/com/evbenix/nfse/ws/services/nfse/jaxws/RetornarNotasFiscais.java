/*
 * Holds the sixteen optional values that JAXB binds to the root element retornarNotasFiscais, all
 * read and written directly through the fields. Every field is a boxed type, so any element
 * missing from incoming XML stays null, and any null field is left out when marshalling. The class
 * applies no checks or defaults: range pairs such as nnfInicial and nnfFinal, the two dates and
 * the integer counts pass on exactly as received. Validation therefore belongs to whatever
 * consumes this object.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order, codigoEmitente first and tipoIntegracao last; it must list
 * exactly the bound fields, so adding, removing or renaming a field requires the same change here.
 */
@XmlRootElement(name = "retornarNotasFiscais", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscais", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {"codigoEmitente", "nnfInicial", "nnfFinal", "serie", "nnfseInicial", "nnfseFinal", "dataInicial", "dataFinal", "codigoFila", "status", "tipoEnvio", "primeiroRegistro", "quantidadeRegistros", "campoOrdenacao", "asc", "tipoIntegracao"})
public class RetornarNotasFiscais {

    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;
    // Long maps to xs:long; this class never compares it with nnfFinal, so a start above the end
    // reaches the consumer unchanged.
    @XmlElement(name = "nnfInicial", namespace = "")
    private java.lang.Long nnfInicial;
    @XmlElement(name = "nnfFinal", namespace = "")
    private java.lang.Long nnfFinal;
    // Unlike the numeric fields, this string keeps the text exactly as sent, including leading
    // zeros or spaces.
    @XmlElement(name = "serie", namespace = "")
    private java.lang.String serie;
    @XmlElement(name = "nnfseInicial", namespace = "")
    private java.lang.Long nnfseInicial;
    @XmlElement(name = "nnfseFinal", namespace = "")
    private java.lang.Long nnfseFinal;
    // Date maps to xs:dateTime by default in JAXB; the getter returns the stored Date itself, so
    // mutating it alters this object.
    @XmlElement(name = "dataInicial", namespace = "")
    private java.util.Date dataInicial;
    @XmlElement(name = "dataFinal", namespace = "")
    private java.util.Date dataFinal;
    @XmlElement(name = "codigoFila", namespace = "")
    private java.lang.Integer codigoFila;
    @XmlElement(name = "status", namespace = "")
    private java.lang.Integer status;
    // JAXB's default mapping for Character is an unsigned short, so this element carries the
    // character's numeric code, not a one-letter string; for example 'A' is written as 65.
    @XmlElement(name = "tipoEnvio", namespace = "")
    private java.lang.Character tipoEnvio;
    // Integer is boxed, so unboxing a missing value to int throws NullPointerException; check for
    // null before arithmetic.
    @XmlElement(name = "primeiroRegistro", namespace = "")
    private java.lang.Integer primeiroRegistro;
    @XmlElement(name = "quantidadeRegistros", namespace = "")
    private java.lang.Integer quantidadeRegistros;
    @XmlElement(name = "campoOrdenacao", namespace = "")
    private java.lang.String campoOrdenacao;
    // A null asc is distinct from false: it means the element was absent, and an if (getAsc())
    // test would throw on it.
    @XmlElement(name = "asc", namespace = "")
    private java.lang.Boolean asc;
    @XmlElement(name = "tipoIntegracao", namespace = "")
    private java.lang.Integer tipoIntegracao;

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer newCodigoEmitente)  {
        this.codigoEmitente = newCodigoEmitente;
    }

    public java.lang.Long getNnfInicial() {
        return this.nnfInicial;
    }

    public void setNnfInicial(java.lang.Long newNnfInicial)  {
        this.nnfInicial = newNnfInicial;
    }

    public java.lang.Long getNnfFinal() {
        return this.nnfFinal;
    }

    public void setNnfFinal(java.lang.Long newNnfFinal)  {
        this.nnfFinal = newNnfFinal;
    }

    public java.lang.String getSerie() {
        return this.serie;
    }

    public void setSerie(java.lang.String newSerie)  {
        this.serie = newSerie;
    }

    public java.lang.Long getNnfseInicial() {
        return this.nnfseInicial;
    }

    public void setNnfseInicial(java.lang.Long newNnfseInicial)  {
        this.nnfseInicial = newNnfseInicial;
    }

    public java.lang.Long getNnfseFinal() {
        return this.nnfseFinal;
    }

    public void setNnfseFinal(java.lang.Long newNnfseFinal)  {
        this.nnfseFinal = newNnfseFinal;
    }

    public java.util.Date getDataInicial() {
        return this.dataInicial;
    }

    // Stores the caller's Date object itself; later changes to that Date show through
    // getDataInicial.
    public void setDataInicial(java.util.Date newDataInicial)  {
        this.dataInicial = newDataInicial;
    }

    public java.util.Date getDataFinal() {
        return this.dataFinal;
    }

    public void setDataFinal(java.util.Date newDataFinal)  {
        this.dataFinal = newDataFinal;
    }

    public java.lang.Integer getCodigoFila() {
        return this.codigoFila;
    }

    public void setCodigoFila(java.lang.Integer newCodigoFila)  {
        this.codigoFila = newCodigoFila;
    }

    public java.lang.Integer getStatus() {
        return this.status;
    }

    public void setStatus(java.lang.Integer newStatus)  {
        this.status = newStatus;
    }

    public java.lang.Character getTipoEnvio() {
        return this.tipoEnvio;
    }

    public void setTipoEnvio(java.lang.Character newTipoEnvio)  {
        this.tipoEnvio = newTipoEnvio;
    }

    public java.lang.Integer getPrimeiroRegistro() {
        return this.primeiroRegistro;
    }

    public void setPrimeiroRegistro(java.lang.Integer newPrimeiroRegistro)  {
        this.primeiroRegistro = newPrimeiroRegistro;
    }

    public java.lang.Integer getQuantidadeRegistros() {
        return this.quantidadeRegistros;
    }

    public void setQuantidadeRegistros(java.lang.Integer newQuantidadeRegistros)  {
        this.quantidadeRegistros = newQuantidadeRegistros;
    }

    public java.lang.String getCampoOrdenacao() {
        return this.campoOrdenacao;
    }

    public void setCampoOrdenacao(java.lang.String newCampoOrdenacao)  {
        this.campoOrdenacao = newCampoOrdenacao;
    }

    public java.lang.Boolean getAsc() {
        return this.asc;
    }

    public void setAsc(java.lang.Boolean newAsc)  {
        this.asc = newAsc;
    }

    public java.lang.Integer getTipoIntegracao() {
        return this.tipoIntegracao;
    }

    public void setTipoIntegracao(java.lang.Integer newTipoIntegracao)  {
        this.tipoIntegracao = newTipoIntegracao;
    }

}
