/*
 * Request that selects several documents by criteria held inline rather than in a FiltroNFSe, and
 * carries the same five e-mail options as EnviarEmailFiltro. The criteria are profile and issuer
 * codes, NF and NFS-e number ranges, series, a date range, queue, status, send type and
 * integration type. JAXB writes the eighteen fields in propOrder, criteria before e-mail options,
 * and leaves out any field that is null.
 */
package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailVariosDocsFiltro", propOrder = {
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
public class EnviarEmailVariosDocsFiltro {

    protected Integer codigoPerfil;
    protected Integer codigoEmitente;
    // Lower end of an NF number range paired with nnfFinal. Both are stored as given, and nothing
    // here checks their order.
    protected Long nnfInicial;
    protected Long nnfFinal;
    protected String serie;
    // Lower end of an NFS-e number range paired with nnfseFinal. This range is separate from the
    // NF range above.
    protected Long nnfseInicial;
    protected Long nnfseFinal;
    // Start of the period, bound as xs:dateTime and paired with dtFinal.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtInicial;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dtFinal;
    protected Integer fila;
    // A plain Integer code, unlike the DocumentoStatus enum used in the summary types, so the XML
    // carries a number and not a status name.
    protected Integer status;
    // Bound as xs:unsignedShort, so valid XML values lie between 0 and 65535, although the field
    // is an Integer.
    @XmlSchemaType(name = "unsignedShort")
    protected Integer tipoEnvio;
    protected Integer tipoIntegracao;
    protected List<String> destinatarios;
    protected List<String> apelidos;
    protected String tipoAnexoGeral;
    protected Boolean ccoGeral;
    protected Boolean agruparUnicoEmail;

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

    public XMLGregorianCalendar getDtInicial() {
        return dtInicial;
    }

    public void setDtInicial(XMLGregorianCalendar value) {
        this.dtInicial = value;
    }

    public XMLGregorianCalendar getDtFinal() {
        return dtFinal;
    }

    public void setDtFinal(XMLGregorianCalendar value) {
        this.dtFinal = value;
    }

    public Integer getFila() {
        return fila;
    }

    public void setFila(Integer value) {
        this.fila = value;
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

    public Integer getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Integer value) {
        this.tipoIntegracao = value;
    }

    // Created lazily and returned live. Add recipients to the returned list, since there is no
    // setter.
    public List<String> getDestinatarios() {
        if (destinatarios == null) {
            destinatarios = new ArrayList<String>();
        }
        return this.destinatarios;
    }

    // Same lazy, live-list pattern as getDestinatarios, independent of it.
    public List<String> getApelidos() {
        if (apelidos == null) {
            apelidos = new ArrayList<String>();
        }
        return this.apelidos;
    }

    public String getTipoAnexoGeral() {
        return tipoAnexoGeral;
    }

    public void setTipoAnexoGeral(String value) {
        this.tipoAnexoGeral = value;
    }

    public Boolean isCcoGeral() {
        return ccoGeral;
    }

    public void setCcoGeral(Boolean value) {
        this.ccoGeral = value;
    }

    // May return null when the option was never set, so check for null before unboxing.
    public Boolean isAgruparUnicoEmail() {
        return agruparUnicoEmail;
    }

    public void setAgruparUnicoEmail(Boolean value) {
        this.agruparUnicoEmail = value;
    }

}
