/*
 * Carries eighteen optional query values for JAXB, written as child elements in the propOrder
 * sequence, which starts with codigoPerfil and ends with cnpj. It holds every field of
 * RetornarNotasFiscais plus those two. Each field holds an object type, so an absent element
 * unmarshals to null and a null field is omitted when marshalling. Field access lets JAXB bind the
 * fields directly; the accessors just store and return values.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisCNPJ", propOrder = {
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
    "primeiroRegistro",
    "quantidadeRegistros",
    "campoOrdenacao",
    "asc",
    "tipoIntegracao",
    "cnpj"
})
public class RetornarNotasFiscaisCNPJ {

    // codigoPerfil leads the element order; reordering fields in the class does not change the
    // XML, only propOrder does.
    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    // The nnf and nnfse bounds are independent optional values; nothing here requires both ends of
    // a pair or checks that one is below the other.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // dateTime mapping: a calendar carrying a timezone is written with its offset, one without is
    // written without, so how the calendar was built changes the text sent.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    // Typed xs:unsignedShort though held in an Integer; marshalling writes the number as given, so
    // 70000 or -1 goes out unchanged and only a validating reader would refuse it.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    // Left unset, primeiroRegistro and quantidadeRegistros are omitted rather than sent as 0.
    protected Integer primeiroRegistro;
    protected Integer quantidadeRegistros;
    protected String campoOrdenacao;
    // Three states: true, false, or null with the element left out; isAsc returns null then, and
    // unboxing that throws NullPointerException.
    protected Boolean asc;
    protected Integer tipoIntegracao;
    // cnpj is a Long, so it keeps digits only and no digit count: setting 12345L marshals as
    // 12345, and any leading zeros in the caller's text are lost on conversion.
    protected Long cnpj;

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

    public Integer getTipoEnvio() {
        return tipoEnvio;
    }

    public void setTipoEnvio(Integer value) {
        this.tipoEnvio = value;
    }

    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    public Integer getQuantidadeRegistros() {
        return quantidadeRegistros;
    }

    public void setQuantidadeRegistros(Integer value) {
        this.quantidadeRegistros = value;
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

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long value) {
        this.cnpj = value;
    }

}
