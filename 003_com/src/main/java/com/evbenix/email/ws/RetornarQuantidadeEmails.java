/*
 * JAXB-bound parameter wrapper with type name retornarQuantidadeEmails. JAXB binds its thirteen
 * fields directly, because access type is FIELD, and writes them in propOrder sequence. It matches
 * RetornarEmails field for field except that it has no size or offset. Each setter stores its
 * argument as given, with no validation.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Every bound field has to appear in propOrder exactly once. A mismatch makes JAXB fail when it
 * creates the context for this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmails", propOrder = {
    "remetente",
    "destinatario",
    "cc",
    "assunto",
    "dataHoraEnvioInicial",
    "dataHoraEnvioFinal",
    "dataHoraRecebimentoInicial",
    "dataHoraRecebimentoFinal",
    "nomeDoAnexo",
    "extensaoDoAnexo",
    "statusDoAnexo",
    "conteudo",
    "chkEmailSemAnexo"
})
public class RetornarQuantidadeEmails {

    // String values may be null, and a null field is omitted from the XML instead of being sent as
    // an empty element.
    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // XMLGregorianCalendar is the JAXB type for XML date-time values. The four values are
    // independent, each may be null, and no ordering between them is checked here.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    protected String extensaoDoAnexo;
    // The value is boxed so that an absent value can be told apart from zero.
    protected Integer statusDoAnexo;
    protected String conteudo;
    // As a primitive boolean it defaults to false and cannot be null, so it is always written,
    // unlike the boxed fields.
    protected boolean chkEmailSemAnexo;

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String value) {
        this.remetente = value;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String value) {
        this.destinatario = value;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String value) {
        this.cc = value;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String value) {
        this.assunto = value;
    }

    public XMLGregorianCalendar getDataHoraEnvioInicial() {
        return dataHoraEnvioInicial;
    }

    public void setDataHoraEnvioInicial(XMLGregorianCalendar value) {
        this.dataHoraEnvioInicial = value;
    }

    public XMLGregorianCalendar getDataHoraEnvioFinal() {
        return dataHoraEnvioFinal;
    }

    public void setDataHoraEnvioFinal(XMLGregorianCalendar value) {
        this.dataHoraEnvioFinal = value;
    }

    public XMLGregorianCalendar getDataHoraRecebimentoInicial() {
        return dataHoraRecebimentoInicial;
    }

    public void setDataHoraRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataHoraRecebimentoInicial = value;
    }

    public XMLGregorianCalendar getDataHoraRecebimentoFinal() {
        return dataHoraRecebimentoFinal;
    }

    public void setDataHoraRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataHoraRecebimentoFinal = value;
    }

    public String getNomeDoAnexo() {
        return nomeDoAnexo;
    }

    public void setNomeDoAnexo(String value) {
        this.nomeDoAnexo = value;
    }

    public String getExtensaoDoAnexo() {
        return extensaoDoAnexo;
    }

    public void setExtensaoDoAnexo(String value) {
        this.extensaoDoAnexo = value;
    }

    public Integer getStatusDoAnexo() {
        return statusDoAnexo;
    }

    public void setStatusDoAnexo(Integer value) {
        this.statusDoAnexo = value;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String value) {
        this.conteudo = value;
    }

    // With FIELD access, JAXB binds the fields rather than these accessors, so renaming an
    // accessor does not change the XML.
    public boolean isChkEmailSemAnexo() {
        return chkEmailSemAnexo;
    }

    public void setChkEmailSemAnexo(boolean value) {
        this.chkEmailSemAnexo = value;
    }

}
