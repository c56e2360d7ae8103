/*
 * JAXB marshals this request wrapper for EmailWS.excluirEmailsFiltro, holding the fifteen values
 * copied from that call's arguments. Fields are written in propOrder, which matches the
 * operation's parameter order, so adding or reordering a field means changing propOrder and the
 * interface method together. Object fields left null are omitted from the XML, but the single
 * primitive field is still written.
 */
package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmailsFiltro", propOrder = {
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
public class ExcluirEmailsFiltro {

    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // The four date fields are XMLGregorianCalendar values, and any left null is omitted from the
    // request.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    protected String extensaoDoAnexo;
    // An Integer rather than an AnexoEmailStatus constant, so callers pass the number directly.
    protected Integer statusDoAnexo;
    protected String conteudo;
    // size comes before offset, as in retornarEmails. For example, size 50 and offset 100 are
    // written in that order, and either one left null is omitted.
    protected Integer size;
    protected Integer offset;
    // Primitive, so it defaults to false and is marshalled even when never set, unlike the boxed
    // fields.
    protected boolean chkEmailSemAnexo;

    // The accessors store and return values unchanged, with no validation or copying. A mutable
    // XMLGregorianCalendar changed after being set therefore changes this request too.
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
