/*
 * Holds the values of one Email element, the type that EmailWS.retornarEmail returns singly and
 * retornarEmails returns as a list. Field access means JAXB reads and writes the protected fields
 * directly, in the propOrder sequence, so the getters and setters serve only Java callers. Dates
 * use XMLGregorianCalendar, which keeps any time zone offset the XML carried.
 */
package com.evbenix.email.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
    "remetente"
})
public class Email {

    // Marked required and nillable, unlike the other fields, which are optional and left out of
    // the XML when null.
    @XmlElement(required = true, nillable = true)
    protected List<AnexoEmail> anexos;
    protected String assunto;
    protected String cc;
    // A Long rather than a long, so it is null when the XML omits it, and unboxing it unchecked
    // throws NullPointerException.
    protected Long codigoEmail;
    protected String conteudo;
    protected XMLGregorianCalendar dataHoraEnvio;
    protected XMLGregorianCalendar dataHoraRecebimento;
    protected String destinatario;
    protected String remetente;

    // Never returns null: the list is created on first call and the same live list is returned
    // afterwards. There is no setter, so callers change the entries through this list.
    public List<AnexoEmail> getAnexos() {
        if (anexos == null) {
            anexos = new ArrayList<>();
        }
        return this.anexos;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String value) {
        this.assunto = value;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String value) {
        this.cc = value;
    }

    public Long getCodigoEmail() {
        return codigoEmail;
    }

    public void setCodigoEmail(Long value) {
        this.codigoEmail = value;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String value) {
        this.conteudo = value;
    }

    public XMLGregorianCalendar getDataHoraEnvio() {
        return dataHoraEnvio;
    }

    // The setters store the reference they are given; an XMLGregorianCalendar is mutable, so
    // changing it later also changes this object.
    public void setDataHoraEnvio(XMLGregorianCalendar value) {
        this.dataHoraEnvio = value;
    }

    public XMLGregorianCalendar getDataHoraRecebimento() {
        return dataHoraRecebimento;
    }

    public void setDataHoraRecebimento(XMLGregorianCalendar value) {
        this.dataHoraRecebimento = value;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String value) {
        this.destinatario = value;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String value) {
        this.remetente = value;
    }

}
