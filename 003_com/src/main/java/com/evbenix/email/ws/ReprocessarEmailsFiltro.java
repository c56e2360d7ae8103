package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de reprocessarEmailsFiltro complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reprocessarEmailsFiltro", propOrder = {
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
public class ReprocessarEmailsFiltro {

    // propOrder above fixes the element order when writing. Every field must be named there
    // exactly once, or building the context fails. Object-typed fields left null are omitted from
    // the output.
    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // The Inicial and Final date-time fields are each optional and set independently. Nothing in
    // this class checks one against the other or requires both to be present.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    protected String extensaoDoAnexo;
    // Boxed, so an absent element (null) can be told apart from 0. Unboxing a null result throws
    // NullPointerException.
    protected Integer statusDoAnexo;
    protected String conteudo;
    // size and offset are likewise boxed: null means the element is not sent. No range is enforced
    // here, so zero or negative values pass through unchanged.
    protected Integer size;
    protected Integer offset;
    // Primitive boolean: always written and defaults to false. An absent element on reading also
    // leaves false, so false and missing cannot be told apart. It is the only field in this class
    // that is never omitted.
    protected boolean chkEmailSemAnexo;

    /**
     * Obtem o valor da propriedade remetente.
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
        // The value is stored as given. A null omits the element when written.
        this.remetente = value;
    }

    /**
     * Obtem o valor da propriedade destinatario.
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
     * Obtem o valor da propriedade cc.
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
     * Obtem o valor da propriedade assunto.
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
     * Obtem o valor da propriedade dataHoraEnvioInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraEnvioInicial() {
        return dataHoraEnvioInicial;
    }

    /**
     * Define o valor da propriedade dataHoraEnvioInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraEnvioInicial(XMLGregorianCalendar value) {
        this.dataHoraEnvioInicial = value;
    }

    /**
     * Obtem o valor da propriedade dataHoraEnvioFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraEnvioFinal() {
        return dataHoraEnvioFinal;
    }

    /**
     * Define o valor da propriedade dataHoraEnvioFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraEnvioFinal(XMLGregorianCalendar value) {
        this.dataHoraEnvioFinal = value;
    }

    /**
     * Obtem o valor da propriedade dataHoraRecebimentoInicial.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraRecebimentoInicial() {
        return dataHoraRecebimentoInicial;
    }

    /**
     * Define o valor da propriedade dataHoraRecebimentoInicial.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataHoraRecebimentoInicial = value;
    }

    /**
     * Obtem o valor da propriedade dataHoraRecebimentoFinal.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataHoraRecebimentoFinal() {
        return dataHoraRecebimentoFinal;
    }

    /**
     * Define o valor da propriedade dataHoraRecebimentoFinal.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataHoraRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataHoraRecebimentoFinal = value;
    }

    /**
     * Obtem o valor da propriedade nomeDoAnexo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeDoAnexo() {
        return nomeDoAnexo;
    }

    /**
     * Define o valor da propriedade nomeDoAnexo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeDoAnexo(String value) {
        this.nomeDoAnexo = value;
    }

    /**
     * Obtem o valor da propriedade extensaoDoAnexo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtensaoDoAnexo() {
        return extensaoDoAnexo;
    }

    /**
     * Define o valor da propriedade extensaoDoAnexo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtensaoDoAnexo(String value) {
        this.extensaoDoAnexo = value;
    }

    /**
     * Obtem o valor da propriedade statusDoAnexo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStatusDoAnexo() {
        return statusDoAnexo;
    }

    /**
     * Define o valor da propriedade statusDoAnexo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStatusDoAnexo(Integer value) {
        this.statusDoAnexo = value;
    }

    /**
     * Obtem o valor da propriedade conteudo.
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
     * Obtem o valor da propriedade size.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSize() {
        return size;
    }

    /**
     * Define o valor da propriedade size.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSize(Integer value) {
        this.size = value;
    }

    /**
     * Obtem o valor da propriedade offset.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     * Define o valor da propriedade offset.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setOffset(Integer value) {
        this.offset = value;
    }

    /**
     * Obtem o valor da propriedade chkEmailSemAnexo.
     * 
     */
    public boolean isChkEmailSemAnexo() {
        // The is-prefix follows the bean convention for boolean. With FIELD access, JAXB reads the
        // field directly, not this method.
        return chkEmailSemAnexo;
    }

    /**
     * Define o valor da propriedade chkEmailSemAnexo.
     * 
     */
    public void setChkEmailSemAnexo(boolean value) {
        this.chkEmailSemAnexo = value;
    }

}
