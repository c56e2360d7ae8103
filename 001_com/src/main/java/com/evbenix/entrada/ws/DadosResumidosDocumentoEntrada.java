package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Summary of one incoming document. Field access binds the fields, so renaming one renames its XML
 * element. propOrder fixes the child order and must list each field exactly once, otherwise the
 * JAXB context cannot be created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosDocumentoEntrada", propOrder = {
    "chave",
    "cnpjEmissor",
    "codigoEmitente",
    "dataEmissao",
    "dataRecebimento",
    "dataRetornoErp",
    "eventos",
    "motivoSefaz",
    "nomeEmissor",
    "numero",
    "origem",
    "protocolo",
    "serie",
    "status",
    "statusManifestacaoDestinatario",
    "statusSefaz"
})
public class DadosResumidosDocumentoEntrada {

    // Text, so leading zeros and the exact length are kept as sent.
    protected String chave;
    // Numeric, so leading zeros are dropped: 0012 arrives as 12. chave, protocolo and serie are
    // strings and keep them.
    protected Long cnpjEmissor;
    protected Integer codigoEmitente;
    // XMLGregorianCalendar holds only the fields and timezone the sender wrote. For a value with
    // no timezone, toGregorianCalendar() uses the default zone, so the same text can map to
    // different instants on different hosts.
    protected XMLGregorianCalendar dataEmissao;
    protected XMLGregorianCalendar dataRecebimento;
    protected XMLGregorianCalendar dataRetornoErp;
    // The schema marks this element as required but allows it to be xsi:nil. There is no setter:
    // events are read and added through getEventos(), which returns an empty list when none
    // arrived.
    @XmlElement(required = true, nillable = true)
    protected List<Evento> eventos;
    protected String motivoSefaz;
    protected String nomeEmissor;
    protected Long numero;
    protected Integer origem;
    protected String protocolo;
    // A string, not a number, so "001" and "1" are different values.
    protected String serie;
    protected DocumentoEntradaStatus status;
    // Wrapper types: null means the element was absent. Test for null before unboxing: int s =
    // getStatusSefaz() throws NullPointerException when the reply lacked it.
    protected Integer statusManifestacaoDestinatario;
    protected Integer statusSefaz;

    /**
     * Obtém o valor da propriedade chave.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChave() {
        return chave;
    }

    /**
     * Define o valor da propriedade chave.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChave(String value) {
        this.chave = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEmissor.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCnpjEmissor() {
        return cnpjEmissor;
    }

    /**
     * Define o valor da propriedade cnpjEmissor.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCnpjEmissor(Long value) {
        this.cnpjEmissor = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade dataEmissao.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEmissao() {
        return dataEmissao;
    }

    /**
     * Define o valor da propriedade dataEmissao.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataEmissao(XMLGregorianCalendar value) {
        this.dataEmissao = value;
    }

    /**
     * Obtém o valor da propriedade dataRecebimento.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRecebimento() {
        return dataRecebimento;
    }

    /**
     * Define o valor da propriedade dataRecebimento.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRecebimento(XMLGregorianCalendar value) {
        this.dataRecebimento = value;
    }

    /**
     * Obtém o valor da propriedade dataRetornoErp.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataRetornoErp() {
        return dataRetornoErp;
    }

    /**
     * Define o valor da propriedade dataRetornoErp.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataRetornoErp(XMLGregorianCalendar value) {
        this.dataRetornoErp = value;
    }

    /**
     * Gets the value of the eventos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the eventos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEventos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Evento }
     * 
     * 
     */
    public List<Evento> getEventos() {
        // Created on first access so callers never see null. The list returned is the one that
        // gets marshalled, so changes to it go straight into this object.
        if (eventos == null) {
            eventos = new ArrayList<Evento>();
        }
        return this.eventos;
    }

    /**
     * Obtém o valor da propriedade motivoSefaz.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMotivoSefaz() {
        return motivoSefaz;
    }

    /**
     * Define o valor da propriedade motivoSefaz.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMotivoSefaz(String value) {
        this.motivoSefaz = value;
    }

    /**
     * Obtém o valor da propriedade nomeEmissor.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeEmissor() {
        return nomeEmissor;
    }

    /**
     * Define o valor da propriedade nomeEmissor.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeEmissor(String value) {
        this.nomeEmissor = value;
    }

    /**
     * Obtém o valor da propriedade numero.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getNumero() {
        return numero;
    }

    /**
     * Define o valor da propriedade numero.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setNumero(Long value) {
        this.numero = value;
    }

    /**
     * Obtém o valor da propriedade origem.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOrigem() {
        return origem;
    }

    /**
     * Define o valor da propriedade origem.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOrigem(Integer value) {
        this.origem = value;
    }

    /**
     * Obtém o valor da propriedade protocolo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProtocolo() {
        return protocolo;
    }

    /**
     * Define o valor da propriedade protocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProtocolo(String value) {
        this.protocolo = value;
    }

    /**
     * Obtém o valor da propriedade serie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerie() {
        return serie;
    }

    /**
     * Define o valor da propriedade serie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerie(String value) {
        this.serie = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link DocumentoEntradaStatus }
     *     
     */
    public DocumentoEntradaStatus getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentoEntradaStatus }
     *     
     */
    public void setStatus(DocumentoEntradaStatus value) {
        this.status = value;
    }

    /**
     * Obtém o valor da propriedade statusManifestacaoDestinatario.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatusManifestacaoDestinatario() {
        return statusManifestacaoDestinatario;
    }

    /**
     * Define o valor da propriedade statusManifestacaoDestinatario.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatusManifestacaoDestinatario(Integer value) {
        this.statusManifestacaoDestinatario = value;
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

}
