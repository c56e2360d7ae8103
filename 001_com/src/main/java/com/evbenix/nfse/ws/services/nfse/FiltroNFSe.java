/*
 * Search criteria carried as arg0 by EnviarEmailFiltro. The fields follow alphabetical propOrder
 * and cover a taxpayer number, issuer, queue, profile and status codes, a date range, NF and NFS-e
 * number ranges, an ERP-return flag, series, send type and integration type. Each is an object
 * type, so any criterion may be left null and is then omitted from the XML.
 */
package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filtroNFSe", propOrder = {
    "cnpj",
    "codigoEmitente",
    "codigoFila",
    "codigoPerfil",
    "codigoStatus",
    "dataFinal",
    "dataInicial",
    "nnfFinal",
    "nnfInicial",
    "nnfseFinal",
    "nnfseInicial",
    "retornoErpEnviado",
    "serie",
    "tipoEnvio",
    "tipoIntegracao"
})
public class FiltroNFSe {

    // Held as a Long, so any leading zeros are lost. For example, text 0123 would be held as 123.
    protected Long cnpj;
    protected Integer codigoEmitente;
    protected Integer codigoFila;
    protected Integer codigoPerfil;
    // A numeric status code rather than the DocumentoStatus enum, so the XML carries a number.
    protected Integer codigoStatus;
    // dataFinal comes before dataInicial only because propOrder is alphabetical. Together they
    // bound a date range, bound as xs:dateTime.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataFinal;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataInicial;
    // The NF range is stored as the pair nnfInicial and nnfFinal, with no order between them
    // enforced here. The NFS-e range below works the same way.
    protected Long nnfFinal;
    protected Long nnfInicial;
    protected Long nnfseFinal;
    protected Long nnfseInicial;
    // Has three states: true, false, or null when unset. isRetornoErpEnviado returns the Boolean
    // as is, so unboxing a null throws NullPointerException.
    protected Boolean retornoErpEnviado;
    protected String serie;
    // Bound as xs:unsignedShort, so the schema admits only 0 to 65535 for this Integer.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    protected Integer tipoIntegracao;

    public Long getCnpj() {
        return cnpj;
    }

    public void setCnpj(Long value) {
        this.cnpj = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public Integer getCodigoFila() {
        return codigoFila;
    }

    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    public Integer getCodigoStatus() {
        return codigoStatus;
    }

    public void setCodigoStatus(Integer value) {
        this.codigoStatus = value;
    }

    public XMLGregorianCalendar getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(XMLGregorianCalendar value) {
        this.dataFinal = value;
    }

    public XMLGregorianCalendar getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(XMLGregorianCalendar value) {
        this.dataInicial = value;
    }

    public Long getNnfFinal() {
        return nnfFinal;
    }

    public void setNnfFinal(Long value) {
        this.nnfFinal = value;
    }

    public Long getNnfInicial() {
        return nnfInicial;
    }

    public void setNnfInicial(Long value) {
        this.nnfInicial = value;
    }

    public Long getNnfseFinal() {
        return nnfseFinal;
    }

    public void setNnfseFinal(Long value) {
        this.nnfseFinal = value;
    }

    public Long getNnfseInicial() {
        return nnfseInicial;
    }

    public void setNnfseInicial(Long value) {
        this.nnfseInicial = value;
    }

    public Boolean isRetornoErpEnviado() {
        return retornoErpEnviado;
    }

    public void setRetornoErpEnviado(Boolean value) {
        this.retornoErpEnviado = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }

    public Integer getTipoEnvio() {
        return tipoEnvio;
    }

    public void setTipoEnvio(Integer value) {
        this.tipoEnvio = value;
    }

    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Integer value) {
        this.tipoIntegracao = value;
    }

}
