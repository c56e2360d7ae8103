/*
 * JAXB-bound summary of one event, as returned in ConsultarResponse's list. It carries the
 * document key, issuer code, correction text, received and returned timestamps, queue, protocol
 * number, sequence, event type, and a status held two ways: as the EventoStatus enum and as a
 * numeric statusSefaz. It has only plain getters and setters, with no checks or derived values, so
 * whatever the XML holds reaches callers as is.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access binds the fields themselves; propOrder lists the elements alphabetically, and that
 * list, not the field order below, decides the element order when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosEvento", propOrder = { "chaveDocumento", "codigoEmitente", "correcao",
        "dataHoraRecebimento", "dataHoraRetorno", "descricao", "fila", "id", "motivo", "protocolo",
        "sequenciaEvento", "status", "statusSefaz", "tipoEvento" })
public class DadosResumidosEvento {

    // Every field is a wrapper or reference type, so an element missing from the XML leaves the
    // field null rather than zero; callers must check for null before unboxing.
    protected String chaveDocumento;
    protected Integer codigoEmitente;
    protected String correcao;
    // XMLGregorianCalendar keeps the xsd dateTime as received, including any timezone offset, so
    // converting it to a Date or Instant is left to the caller.
    protected XMLGregorianCalendar dataHoraRecebimento;
    protected XMLGregorianCalendar dataHoraRetorno;
    protected String descricao;
    protected Integer fila;
    protected String id;
    protected String motivo;
    // Held as a Long here, while EnviarCancelamento sends its protocolo as a String, so reusing
    // this value for a cancellation needs a conversion to text.
    protected Long protocolo;
    protected Integer sequenciaEvento;
    // Unmarshalled from the constant's name in EventoStatus, for example the text REJEITADO
    // becomes EventoStatus.REJEITADO.
    protected EventoStatus status;
    // Separate from status: a plain number with no mapping to EventoStatus in this code.
    protected Integer statusSefaz;
    protected Integer tipoEvento;

    public String getChaveDocumento() {
        return chaveDocumento;
    }

    public void setChaveDocumento(String value) {
        this.chaveDocumento = value;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    public String getCorrecao() {
        return correcao;
    }

    public void setCorrecao(String value) {
        this.correcao = value;
    }

    public XMLGregorianCalendar getDataHoraRecebimento() {
        return dataHoraRecebimento;
    }

    public void setDataHoraRecebimento(XMLGregorianCalendar value) {
        this.dataHoraRecebimento = value;
    }

    public XMLGregorianCalendar getDataHoraRetorno() {
        return dataHoraRetorno;
    }

    public void setDataHoraRetorno(XMLGregorianCalendar value) {
        this.dataHoraRetorno = value;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String value) {
        this.descricao = value;
    }

    public Integer getFila() {
        return fila;
    }

    public void setFila(Integer value) {
        this.fila = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String value) {
        this.motivo = value;
    }

    public Long getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(Long value) {
        this.protocolo = value;
    }

    public Integer getSequenciaEvento() {
        return sequenciaEvento;
    }

    public void setSequenciaEvento(Integer value) {
        this.sequenciaEvento = value;
    }

    public EventoStatus getStatus() {
        return status;
    }

    public void setStatus(EventoStatus value) {
        this.status = value;
    }

    public Integer getStatusSefaz() {
        return statusSefaz;
    }

    public void setStatusSefaz(Integer value) {
        this.statusSefaz = value;
    }

    public Integer getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Integer value) {
        this.tipoEvento = value;
    }

}
