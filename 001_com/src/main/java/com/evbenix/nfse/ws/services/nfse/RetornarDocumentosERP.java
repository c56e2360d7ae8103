/*
 * Carries fourteen optional query values for JAXB, written and read as child elements in exactly
 * the propOrder sequence. Every field holds an object type, so an element absent from the XML
 * unmarshals to null and a null field is left out when marshalling; callers must null-check before
 * unboxing any of them. Field access means JAXB reads and writes the fields directly, so the
 * accessors below are plain pass-throughs it never calls.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosERP", propOrder = {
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
public class RetornarDocumentosERP {

    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    // nnfInicial and nnfFinal are stored independently: setting one neither requires nor adjusts
    // the other, and no order between them is checked here, so a request with only one of the pair
    // is sent exactly as built.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Mapped to xs:dateTime; if the calendar has a timezone set it is written with the value, so
    // two calendars for the same instant built with different zones produce different text.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    protected String campoOrdenacao;
    // Being a Boolean, asc has three states: true, false, or null with the element omitted; isAsc
    // then returns null, and unboxing that into a boolean throws NullPointerException.
    protected Boolean asc;
    protected Integer tipoIntegracao;

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public Long getNnfInicial() {
        return nnfInicial;
    }

    public void setNnfInicial(Long value) {
        this.nnfInicial = value;
    }

    public Long getNnfFinal() {
        return nnfFinal;
    }

    public void setNnfFinal(Long value) {
        this.nnfFinal = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }
    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    public void setNnfseInicial(Long value) {
        this.nnfseInicial = value;
    }

    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    public void setNnfseFinal(Long value) {
        this.nnfseFinal = value;
    }

    public XMLGregorianCalendar getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(XMLGregorianCalendar value) {
        this.dataInicial = value;
    }

    public XMLGregorianCalendar getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(XMLGregorianCalendar value) {
        this.dataFinal = value;
    }

    public Integer getCodigoFila() {
        return codigoFila;
    }

    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String value) {
        this.campoOrdenacao = value;
    }

    public Boolean isAsc() {
        return asc;
    }

    public void setAsc(Boolean value) {
        this.asc = value;
    }

    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Integer value) {
        this.tipoIntegracao = value;
    }

}
