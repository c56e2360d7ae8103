/*
 * JAXB-bound parameter wrapper with type name retornarEmails. JAXB binds its fifteen values
 * straight from the fields, because access type is FIELD, and writes them in propOrder sequence.
 * It carries the same fields as RetornarQuantidadeEmails, plus size and offset. Nothing here
 * checks the values against each other, and each setter stores its argument as given.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder must list every bound field exactly once. If a field is added, renamed or removed
 * without updating this list, JAXB rejects the class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmails", propOrder = {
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
    "size",
    "offset",
    "chkEmailSemAnexo"
})
public class RetornarEmails {

    // String values may be null, and a null field is left out of the marshalled XML rather than
    // sent as an empty element.
    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // These four use XMLGregorianCalendar, the JAXB type for XML date and time values. Each may be
    // null on its own, and no ordering between them is enforced here.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    protected String extensaoDoAnexo;
    // The value is a boxed Integer, so an absent value stays null and can be told apart from zero.
    protected Integer statusDoAnexo;
    protected String conteudo;
    // size and offset are nullable Integers stored as given. No range check is applied here, so
    // negative or null values pass through unchanged.
    protected Integer size;
    protected Integer offset;
    // A primitive boolean can never be null: it defaults to false and is always written to the
    // XML, unlike the boxed fields.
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

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer value) {
        this.size = value;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer value) {
        this.offset = value;
    }

    public boolean isChkEmailSemAnexo() {
        return chkEmailSemAnexo;
    }

    public void setChkEmailSemAnexo(boolean value) {
        this.chkEmailSemAnexo = value;
    }

}
