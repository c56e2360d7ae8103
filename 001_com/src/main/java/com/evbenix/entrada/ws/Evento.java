package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binds the fields directly because of FIELD access, so the getters and setters play no part
 * in the XML. Each field name is also its element name, so renaming a field changes the wire
 * format. propOrder fixes the element sequence, here alphabetical. It must name every bound field
 * exactly once, or building the JAXBContext fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "evento", propOrder = {
    "chaveDocumento",
    "correcao",
    "dadosExtendidos",
    "dadosNormal",
    "dadosRetorno",
    "dataHoraRecebimento",
    "dataHoraRetorno",
    "descricaoEvento",
    "emitente",
    "fila",
    "id",
    "impresso",
    "motivo",
    "protocolo",
    "sequenciaEvento",
    "status",
    "statusSefaz",
    "tentativasEmail",
    "tentativasRetorno",
    "tipoEvento"
})
public class Evento {

    protected String chaveDocumento;
    protected String correcao;
    // The three byte arrays are written as base64Binary text, so each grows by about a third on
    // the wire: 3,000 bytes become 4,000 characters. A null array leaves its element out.
    protected byte[] dadosExtendidos;
    protected byte[] dadosNormal;
    protected byte[] dadosRetorno;
    // An XMLGregorianCalendar may leave the timezone undefined. toGregorianCalendar then applies
    // the JVM default zone, so the same text can become different instants on hosts set to
    // different zones.
    protected XMLGregorianCalendar dataHoraRecebimento;
    protected XMLGregorianCalendar dataHoraRetorno;
    protected String descricaoEvento;
    // emitente and fila are kept by reference. One Fila set on several events is still written out
    // in full inside each event element.
    protected Emitente emitente;
    protected Fila fila;
    protected String id;
    // impresso is a primitive. It starts false, it is always written, and a missing element on
    // input leaves it false. So it cannot say "unknown" the way the wrapper fields can.
    protected boolean impresso;
    protected String motivo;
    // protocolo and the Integer fields start null, not zero. A null value omits the element, and
    // unboxing it, as in long p = getProtocolo(), throws NullPointerException.
    protected Long protocolo;
    protected Integer sequenciaEvento;
    // status is written as the EventoStatus constant name, so renaming a constant there changes
    // what this element carries.
    protected EventoStatus status;
    protected Integer statusSefaz;
    // The retry counters start null, so incrementing them needs a null check first.
    // getTentativasEmail() + 1 throws on a fresh object.
    protected Integer tentativasEmail;
    protected Integer tentativasRetorno;
    protected Integer tipoEvento;

    /**
     * Obtém o valor da propriedade chaveDocumento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChaveDocumento() {
        return chaveDocumento;
    }

    /**
     * Define o valor da propriedade chaveDocumento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChaveDocumento(String value) {
        this.chaveDocumento = value;
    }

    /**
     * Obtém o valor da propriedade correcao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCorrecao() {
        return correcao;
    }

    /**
     * Define o valor da propriedade correcao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCorrecao(String value) {
        this.correcao = value;
    }

    /**
     * Obtém o valor da propriedade dadosExtendidos.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDadosExtendidos() {
        return dadosExtendidos;
    }

    /**
     * Define o valor da propriedade dadosExtendidos.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDadosExtendidos(byte[] value) {
        // The cast has no effect. The setter stores the caller's array itself, not a copy, and the
        // getter returns that same array. A change made through any reference shows up here.
        this.dadosExtendidos = ((byte[]) value);
    }

    /**
     * Obtém o valor da propriedade dadosNormal.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDadosNormal() {
        return dadosNormal;
    }

    /**
     * Define o valor da propriedade dadosNormal.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDadosNormal(byte[] value) {
        // Shared the same way as dadosExtendidos: no copy is made.
        this.dadosNormal = ((byte[]) value);
    }

    /**
     * Obtém o valor da propriedade dadosRetorno.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDadosRetorno() {
        return dadosRetorno;
    }

    /**
     * Define o valor da propriedade dadosRetorno.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDadosRetorno(byte[] value) {
        // Same sharing rule: the caller's array is stored as it is.
        this.dadosRetorno = ((byte[]) value);
    }

    /**
     * Obtém o valor da propriedade dataHoraRecebimento.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraRecebimento() {
        return dataHoraRecebimento;
    }

    /**
     * Define o valor da propriedade dataHoraRecebimento.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraRecebimento(XMLGregorianCalendar value) {
        this.dataHoraRecebimento = value;
    }

    /**
     * Obtém o valor da propriedade dataHoraRetorno.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraRetorno() {
        return dataHoraRetorno;
    }

    /**
     * Define o valor da propriedade dataHoraRetorno.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraRetorno(XMLGregorianCalendar value) {
        this.dataHoraRetorno = value;
    }

    /**
     * Obtém o valor da propriedade descricaoEvento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescricaoEvento() {
        return descricaoEvento;
    }

    /**
     * Define o valor da propriedade descricaoEvento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescricaoEvento(String value) {
        this.descricaoEvento = value;
    }

    /**
     * Obtém o valor da propriedade emitente.
     * 
     * @return
     *     possible object is
     *     {@link Emitente }
     *     
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *     
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

    /**
     * Obtém o valor da propriedade fila.
     * 
     * @return
     *     possible object is
     *     {@link Fila }
     *     
     */
    public Fila getFila() {
        return fila;
    }

    /**
     * Define o valor da propriedade fila.
     * 
     * @param value
     *     allowed object is
     *     {@link Fila }
     *     
     */
    public void setFila(Fila value) {
        this.fila = value;
    }

    /**
     * Obtém o valor da propriedade id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Define o valor da propriedade id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Obtém o valor da propriedade impresso.
     * 
     */
    public boolean isImpresso() {
        return impresso;
    }

    /**
     * Define o valor da propriedade impresso.
     * 
     */
    public void setImpresso(boolean value) {
        this.impresso = value;
    }

    /**
     * Obtém o valor da propriedade motivo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMotivo() {
        return motivo;
    }

    /**
     * Define o valor da propriedade motivo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMotivo(String value) {
        this.motivo = value;
    }

    /**
     * Obtém o valor da propriedade protocolo.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getProtocolo() {
        return protocolo;
    }

    /**
     * Define o valor da propriedade protocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setProtocolo(Long value) {
        this.protocolo = value;
    }

    /**
     * Obtém o valor da propriedade sequenciaEvento.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSequenciaEvento() {
        return sequenciaEvento;
    }

    /**
     * Define o valor da propriedade sequenciaEvento.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSequenciaEvento(Integer value) {
        this.sequenciaEvento = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link EventoStatus }
     *     
     */
    public EventoStatus getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link EventoStatus }
     *     
     */
    public void setStatus(EventoStatus value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade statusSefaz.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatusSefaz() {
        return statusSefaz;
    }

    /**
     * Define o valor da propriedade statusSefaz.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatusSefaz(Integer value) {
        this.statusSefaz = value;
    }

    /**
     * Obtém o valor da propriedade tentativasEmail.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTentativasEmail() {
        return tentativasEmail;
    }

    /**
     * Define o valor da propriedade tentativasEmail.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTentativasEmail(Integer value) {
        this.tentativasEmail = value;
    }

    /**
     * Obtém o valor da propriedade tentativasRetorno.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTentativasRetorno() {
        return tentativasRetorno;
    }

    /**
     * Define o valor da propriedade tentativasRetorno.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTentativasRetorno(Integer value) {
        this.tentativasRetorno = value;
    }

    /**
     * Obtém o valor da propriedade tipoEvento.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTipoEvento() {
        return tipoEvento;
    }

    /**
     * Define o valor da propriedade tipoEvento.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTipoEvento(Integer value) {
        this.tipoEvento = value;
    }

}
