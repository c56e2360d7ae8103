/*
 * Carries sixteen optional query values for JAXB, written as child elements in exactly the
 * propOrder sequence. Compared with RetornarDocumentosERP it has no codigoPerfil but adds
 * tipoEnvio, primeiroRegistro and quantidadeRegistros. Each field holds an object type, so an
 * absent element unmarshals to null and a null field is dropped when marshalling. With field
 * access JAXB bypasses the getters and setters, which only store and return the values.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotasFiscais", propOrder = {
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
    "tipoIntegracao"
})
public class RetornarNotasFiscais {

    protected Integer codigoEmitente;
    // Each end of the nnf and nnfse pairs is stored on its own; a request may carry any subset of
    // the four, and no relation between them is enforced before sending.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Both dates map to xs:dateTime; an unset calendar is left out, so either end of the date pair
    // can be sent alone.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    protected Integer codigoFila;
    protected Integer status;
    // Held in an Integer but typed xs:unsignedShort, so the schema only admits 0 to 65535;
    // marshalling without a schema writes the number as given, so a value such as 70000 or -1 goes
    // out unchanged and can be refused by a validating reader.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    // primeiroRegistro and quantidadeRegistros have no defaults here; left unset, both are omitted
    // rather than sent as 0.
    protected Integer primeiroRegistro;
    protected Integer quantidadeRegistros;
    protected String campoOrdenacao;
    // asc may be true, false or null; in the null case the element is omitted and isAsc returns
    // null, which throws NullPointerException if unboxed.
    protected Boolean asc;
    protected Integer tipoIntegracao;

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

}
