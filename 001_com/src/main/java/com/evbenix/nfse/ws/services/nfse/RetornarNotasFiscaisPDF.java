/*
 * Carries fourteen optional values for JAXB, written as child elements in the propOrder sequence.
 * It holds most fields of RetornarNotasFiscais but lacks primeiroRegistro, quantidadeRegistros and
 * tipoIntegracao, and ends with usuario. Each field holds an object type, so an absent element
 * unmarshals to null and a null field is omitted when marshalling. JAXB binds the fields directly,
 * so the accessors only store and return values.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscaisPDF", propOrder = {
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
    "campoOrdenacao",
    "asc",
    "usuario"
})
public class RetornarNotasFiscaisPDF {

    protected Integer codigoEmitente;
    // The nnf and nnfse pairs are stored as four independent values; nothing here requires both
    // ends or checks their order.
    protected Long nnfInicial;
    protected Long nnfFinal;
    // serie is sent as given: an empty string becomes an empty element, while null omits the
    // element.
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Both dates map to xs:dateTime, including the calendar's timezone when one is set; either can
    // be left null and is then omitted.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    // Typed xs:unsignedShort, so the schema admits 0 to 65535; marshalling writes the Integer as
    // given, and only a validating reader would reject a value outside that range.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    protected String campoOrdenacao;
    // asc may be true, false or null; when null the element is left out and isAsc returns null,
    // which throws if unboxed.
    protected Boolean asc;
    // usuario is the last element in propOrder and is passed through unchanged, with no check on
    // its content here.
    protected String usuario;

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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String value) {
        this.usuario = value;
    }

}
