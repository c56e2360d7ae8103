package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is the request wrapper for excluirEmailsFiltro. Its XmlType name matches the RequestWrapper
 * localName. propOrder must stay the same as the parameter order in EmailWS, including size before
 * offset. If the two lists differ, the wrapper maps parameters to the wrong elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmailsFiltro", propOrder = {
    "codigoPerfil",
    "remetente",
    "destinatario",
    "cc",
    "assunto",
    "dataHoraEnvioInicial",
    "dataHoraEnvioFinal",
    "dataHoraRecebimentoInicial",
    "dataHoraRecebimentoFinal",
    "nomeDoAnexo",
    "statusDoAnexo",
    "conteudo",
    "size",
    "offset",
    "emailComAnexoOption",
    "chkEmailNaoAssociado",
    "filterFlags"
})
public class ExcluirEmailsFiltro {

    // Every filter field is a boxed type and not nillable. A null field writes no element, so the
    // filter is left out instead of being sent as zero, empty or false.
    protected Integer codigoPerfil;
    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // The send and receive dates come as pairs of start and end values. Either end can be null and
    // is then left out of the request. Nothing here checks that a start value comes before its end
    // value.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    protected Integer statusDoAnexo;
    protected String conteudo;
    // size and offset travel with this delete request the same way they do with retornarEmails.
    // Both are Integer, and nothing checks which is which, so setting one in place of the other
    // goes out without error.
    protected Integer size;
    protected Integer offset;
    // These two are Boolean wrappers with three states. null leaves the option out, which is
    // different from sending false.
    protected Boolean emailComAnexoOption;
    protected Boolean chkEmailNaoAssociado;
    // This is sent as a nested element. A null value leaves out the whole element.
    protected FilterFlagsEmail filterFlags;

    /**
     * Obtém o valor da propriedade codigoPerfil.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoPerfil() {
        return codigoPerfil;
    }

    /**
     * Define o valor da propriedade codigoPerfil.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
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
     * Obtém o valor da propriedade dataHoraEnvioInicial.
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
     * Obtém o valor da propriedade dataHoraEnvioFinal.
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
     * Obtém o valor da propriedade dataHoraRecebimentoInicial.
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
     * Obtém o valor da propriedade dataHoraRecebimentoFinal.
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
     * Obtém o valor da propriedade nomeDoAnexo.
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
     * Obtém o valor da propriedade statusDoAnexo.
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
     * Obtém o valor da propriedade size.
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
     * Obtém o valor da propriedade offset.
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
     * Obtém o valor da propriedade emailComAnexoOption.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEmailComAnexoOption() {
        // The is-prefix on a Boolean wrapper does not affect binding, since JAXB uses the field
        // here. A caller that reads this value into a primitive boolean throws
        // NullPointerException when the option was never set.
        return emailComAnexoOption;
    }

    /**
     * Define o valor da propriedade emailComAnexoOption.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEmailComAnexoOption(Boolean value) {
        this.emailComAnexoOption = value;
    }

    /**
     * Obtém o valor da propriedade chkEmailNaoAssociado.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isChkEmailNaoAssociado() {
        return chkEmailNaoAssociado;
    }

    /**
     * Define o valor da propriedade chkEmailNaoAssociado.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setChkEmailNaoAssociado(Boolean value) {
        this.chkEmailNaoAssociado = value;
    }

    /**
     * Obtém o valor da propriedade filterFlags.
     * 
     * @return
     *     possible object is
     *     {@link FilterFlagsEmail }
     *     
     */
    public FilterFlagsEmail getFilterFlags() {
        return filterFlags;
    }

    /**
     * Define o valor da propriedade filterFlags.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterFlagsEmail }
     *     
     */
    public void setFilterFlags(FilterFlagsEmail value) {
        this.filterFlags = value;
    }

}
