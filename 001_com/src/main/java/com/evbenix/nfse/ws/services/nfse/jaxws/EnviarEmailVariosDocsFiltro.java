/*
 * JAXB request wrapper for the enviarEmailVariosDocsFiltro operation. Instead of one filter
 * object, it carries the filter values as flat fields: codes for perfil and emitente, paired
 * Inicial/Final values for nnf, nnfse and dates, serie, fila, status, tipoEnvio and
 * tipoIntegracao. These are followed by the same destinatarios, apelidos, tipoAnexoGeral, ccoGeral
 * and agruparUnicoEmail fields as EnviarEmailFiltro. Every field is a wrapper or reference type,
 * so any element the request omits unmarshals as null; the class applies no defaults and does not
 * check the pairs against each other.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists all 18 bound fields in element order; a field added or renamed without updating
 * it makes JAXB reject the class when its context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailVariosDocsFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "codigoPerfil",
    "codigoEmitente",
    "nnfInicial",
    "nnfFinal",
    "serie",
    "nnfseInicial",
    "nnfseFinal",
    "dtInicial",
    "dtFinal",
    "fila",
    "status",
    "tipoEnvio",
    "tipoIntegracao",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral",
    "agruparUnicoEmail"
})
@XmlRootElement(name = "enviarEmailVariosDocsFiltro", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class EnviarEmailVariosDocsFiltro {

    @XmlElement(name = "codigoPerfil", namespace = "")
    private java.lang.Integer codigoPerfil;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;
    // nnfInicial and nnfFinal are separate nullable Longs; nothing here requires both to be set or
    // the first to be the smaller.
    @XmlElement(name = "nnfInicial", namespace = "")
    private java.lang.Long nnfInicial;
    @XmlElement(name = "nnfFinal", namespace = "")
    private java.lang.Long nnfFinal;
    @XmlElement(name = "serie", namespace = "")
    private java.lang.String serie;
    // Works like the nnf pair but for nnfse; a request can set either pair, both or neither.
    @XmlElement(name = "nnfseInicial", namespace = "")
    private java.lang.Long nnfseInicial;
    @XmlElement(name = "nnfseFinal", namespace = "")
    private java.lang.Long nnfseFinal;
    // JAXB binds java.util.Date to xs:dateTime by default, so the time of day and zone travel with
    // the value, not just the date.
    @XmlElement(name = "dtInicial", namespace = "")
    private Date dtInicial;
    @XmlElement(name = "dtFinal", namespace = "")
    private Date dtFinal;
    // fila and status are Integer codes passed through as given, with no range check here.
    @XmlElement(name = "fila", namespace = "")
    private java.lang.Integer fila;
    @XmlElement(name = "status", namespace = "")
    private java.lang.Integer status;
    // JAXB maps Character to xs:unsignedShort, so tipoEnvio travels as the character's numeric
    // code; for example, 'E' is sent as 69.
    @XmlElement(name = "tipoEnvio", namespace = "")
    private java.lang.Character tipoEnvio;
    @XmlElement(name = "tipoIntegracao", namespace = "")
    private java.lang.Integer tipoIntegracao;
    // Lists are stored by reference through the setters, so a caller's later changes to them are
    // visible through the getters.
    @XmlElement(name = "destinatarios", namespace = "")
    private List<java.lang.String> destinatarios;
    @XmlElement(name = "apelidos", namespace = "")
    private List<java.lang.String> apelidos;
    @XmlElement(name = "tipoAnexoGeral", namespace = "")
    private java.lang.String tipoAnexoGeral;
    // Boolean wrappers, so an omitted ccoGeral or agruparUnicoEmail reads as null rather than
    // false.
    @XmlElement(name = "ccoGeral", namespace = "")
    private java.lang.Boolean ccoGeral;
    @XmlElement(name = "agruparUnicoEmail", namespace = "")
    private java.lang.Boolean agruparUnicoEmail;

    public java.lang.Integer getCodigoPerfil() {
        return this.codigoPerfil;
    }

    public void setCodigoPerfil(java.lang.Integer newCodigoPerfil)  {
        this.codigoPerfil = newCodigoPerfil;
    }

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

    public Date getDtInicial() {
        return this.dtInicial;
    }

    // Stores the caller's Date object itself, so changing that object afterwards changes this
    // request's value.
    public void setDtInicial(Date newDtInicial)  {
        this.dtInicial = newDtInicial;
    }

    public Date getDtFinal() {
        return this.dtFinal;
    }

    public void setDtFinal(Date newDtFinal)  {
        this.dtFinal = newDtFinal;
    }

    public java.lang.Integer getFila() {
        return this.fila;
    }

    public void setFila(java.lang.Integer newFila)  {
        this.fila = newFila;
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

    public java.lang.Integer getTipoIntegracao() {
        return this.tipoIntegracao;
    }

    public void setTipoIntegracao(java.lang.Integer newTipoIntegracao)  {
        this.tipoIntegracao = newTipoIntegracao;
    }

    public List<java.lang.String> getDestinatarios() {
        return this.destinatarios;
    }

    public void setDestinatarios(List<java.lang.String> newDestinatarios)  {
        this.destinatarios = newDestinatarios;
    }

    public List<java.lang.String> getApelidos() {
        return this.apelidos;
    }

    public void setApelidos(List<java.lang.String> newApelidos)  {
        this.apelidos = newApelidos;
    }

    public java.lang.String getTipoAnexoGeral() {
        return this.tipoAnexoGeral;
    }

    public void setTipoAnexoGeral(java.lang.String newTipoAnexoGeral)  {
        this.tipoAnexoGeral = newTipoAnexoGeral;
    }

    public java.lang.Boolean getCcoGeral() {
        return this.ccoGeral;
    }

    public void setCcoGeral(java.lang.Boolean newCcoGeral)  {
        this.ccoGeral = newCcoGeral;
    }

    public java.lang.Boolean getAgruparUnicoEmail() {
        return this.agruparUnicoEmail;
    }

    public void setAgruparUnicoEmail(java.lang.Boolean newAgruparUnicoEmail)  {
        this.agruparUnicoEmail = newAgruparUnicoEmail;
    }

}
