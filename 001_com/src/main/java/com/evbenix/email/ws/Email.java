package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is the email record returned by retornarEmail and retornarEmails. Binding goes through the
 * fields, so each field name is the element name. propOrder must list every field: add a field
 * here without adding it to propOrder and JAXB fails when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "email", propOrder = {
    "anexos",
    "assunto",
    "cc",
    "codigoEmail",
    "conteudo",
    "dataHoraEnvio",
    "dataHoraRecebimento",
    "destinatario",
    "emitente",
    "origemDocumento",
    "remetente"
})
public class Email {

    // required and nillable say the "anexos" element must appear in the schema and may carry
    // xsi:nil. Each attachment becomes one repeated "anexos" element.
    @XmlElement(required = true, nillable = true)
    protected List<AnexoEmail> anexos;
    // None of these fields are required. An element the service leaves out stays null, so callers
    // must check for null even on codigoEmail and the dates.
    protected String assunto;
    protected String cc;
    protected Long codigoEmail;
    protected String conteudo;
    // XMLGregorianCalendar keeps the timezone only if the sender included one. Comparing two
    // dates, one with an offset and one without, may give no clear order.
    protected XMLGregorianCalendar dataHoraEnvio;
    protected XMLGregorianCalendar dataHoraRecebimento;
    protected String destinatario;
    protected Emitente emitente;
    protected OrigemEmailDocumentoStatus origemDocumento;
    protected String remetente;

    /**
     * Gets the value of the anexos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the anexos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnexos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnexoEmail }
     * 
     * 
     */
    public List<AnexoEmail> getAnexos() {
        // Created on first access so the getter never returns null. An email with no attachments
        // reads as an empty list, and attachments are added through the returned list because
        // there is no setter.
        if (anexos == null) {
            anexos = new ArrayList<AnexoEmail>();
        }
        return this.anexos;
    }

    /**
     * Obtém o valor da propriedade assunto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssunto() {
        return assunto;
    }

    /**
     * Define o valor da propriedade assunto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssunto(String value) {
        this.assunto = value;
    }

    /**
     * Obtém o valor da propriedade cc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCc() {
        return cc;
    }

    /**
     * Define o valor da propriedade cc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCc(String value) {
        this.cc = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmail.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCodigoEmail() {
        return codigoEmail;
    }

    /**
     * Define o valor da propriedade codigoEmail.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCodigoEmail(Long value) {
        this.codigoEmail = value;
    }

    /**
     * Obtém o valor da propriedade conteudo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConteudo() {
        return conteudo;
    }

    /**
     * Define o valor da propriedade conteudo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConteudo(String value) {
        this.conteudo = value;
    }

    /**
     * Obtém o valor da propriedade dataHoraEnvio.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraEnvio() {
        return dataHoraEnvio;
    }

    /**
     * Define o valor da propriedade dataHoraEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraEnvio(XMLGregorianCalendar value) {
        this.dataHoraEnvio = value;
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
     * Obtém o valor da propriedade destinatario.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDestinatario() {
        return destinatario;
    }

    /**
     * Define o valor da propriedade destinatario.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDestinatario(String value) {
        this.destinatario = value;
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
     * Obtém o valor da propriedade origemDocumento.
     * 
     * @return
     *     possible object is
     *     {@link OrigemEmailDocumentoStatus }
     *     
     */
    public OrigemEmailDocumentoStatus getOrigemDocumento() {
        return origemDocumento;
    }

    /**
     * Define o valor da propriedade origemDocumento.
     * 
     * @param value
     *     allowed object is
     *     {@link OrigemEmailDocumentoStatus }
     *     
     */
    public void setOrigemDocumento(OrigemEmailDocumentoStatus value) {
        this.origemDocumento = value;
    }

    /**
     * Obtém o valor da propriedade remetente.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemetente() {
        return remetente;
    }

    /**
     * Define o valor da propriedade remetente.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemetente(String value) {
        this.remetente = value;
    }

}
