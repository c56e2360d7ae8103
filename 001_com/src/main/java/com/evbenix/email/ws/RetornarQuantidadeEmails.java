package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for retornarQuantidadeEmails complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeEmails", propOrder = {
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
    "emailComAnexoOption",
    "chkEmailNaoAssociado",
    "filterFlags"
})
public class RetornarQuantidadeEmails {

    // This mirrors retornarEmails without size and offset, with the rest in the same order. JAXB
    // binds these fields directly, so field names and propOrder must change together.
    protected Integer codigoPerfil;
    // Strings are stored as given. An empty string is marshalled as an empty element, while null
    // leaves the element out.
    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // The calendars are mutable and kept by reference, so later changes by the caller alter this
    // request.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    // Neither pair is checked for order between its initial and final values here, so whatever is
    // set is sent.
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    // This is an Integer rather than an int so that an unset status stays null and is left out,
    // instead of being sent as 0.
    protected Integer statusDoAnexo;
    // The value is stored unchanged, with no length limit or trimming applied here.
    protected String conteudo;
    protected Boolean emailComAnexoOption;
    // Null leaves the element out, which is not the same as sending false.
    protected Boolean chkEmailNaoAssociado;
    // The filter object is stored by reference and shared with the caller.
    protected FilterFlagsEmail filterFlags;

    /**
     * Gets the value of the codigoPerfil property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigoPerfil() {
        // This returns null when the element was absent from the received XML, so unboxing it
        // needs a null check.
        return codigoPerfil;
    }

    /**
     * Sets the value of the codigoPerfil property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCodigoPerfil(Integer value) {
        this.codigoPerfil = value;
    }

    /**
     * Gets the value of the remetente property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRemetente() {
        return remetente;
    }

    /**
     * Sets the value of the remetente property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRemetente(String value) {
        this.remetente = value;
    }

    /**
     * Gets the value of the destinatario property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDestinatario() {
        return destinatario;
    }

    /**
     * Sets the value of the destinatario property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDestinatario(String value) {
        this.destinatario = value;
    }

    /**
     * Gets the value of the cc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCc() {
        return cc;
    }

    /**
     * Sets the value of the cc property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCc(String value) {
        this.cc = value;
    }

    /**
     * Gets the value of the assunto property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAssunto() {
        return assunto;
    }

    /**
     * Sets the value of the assunto property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setAssunto(String value) {
        this.assunto = value;
    }

    /**
     * Gets the value of the dataHoraEnvioInicial property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataHoraEnvioInicial() {
        // This returns the stored calendar, not a copy.
        return dataHoraEnvioInicial;
    }

    /**
     * Sets the value of the dataHoraEnvioInicial property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataHoraEnvioInicial(XMLGregorianCalendar value) {
        // Passing null removes this element from the marshalled XML.
        this.dataHoraEnvioInicial = value;
    }

    /**
     * Gets the value of the dataHoraEnvioFinal property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataHoraEnvioFinal() {
        return dataHoraEnvioFinal;
    }

    /**
     * Sets the value of the dataHoraEnvioFinal property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataHoraEnvioFinal(XMLGregorianCalendar value) {
        this.dataHoraEnvioFinal = value;
    }

    /**
     * Gets the value of the dataHoraRecebimentoInicial property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataHoraRecebimentoInicial() {
        return dataHoraRecebimentoInicial;
    }

    /**
     * Sets the value of the dataHoraRecebimentoInicial property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataHoraRecebimentoInicial(XMLGregorianCalendar value) {
        this.dataHoraRecebimentoInicial = value;
    }

    /**
     * Gets the value of the dataHoraRecebimentoFinal property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDataHoraRecebimentoFinal() {
        return dataHoraRecebimentoFinal;
    }

    /**
     * Sets the value of the dataHoraRecebimentoFinal property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataHoraRecebimentoFinal(XMLGregorianCalendar value) {
        this.dataHoraRecebimentoFinal = value;
    }

    /**
     * Gets the value of the nomeDoAnexo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNomeDoAnexo() {
        return nomeDoAnexo;
    }

    /**
     * Sets the value of the nomeDoAnexo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNomeDoAnexo(String value) {
        this.nomeDoAnexo = value;
    }

    /**
     * Gets the value of the statusDoAnexo property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatusDoAnexo() {
        return statusDoAnexo;
    }

    /**
     * Sets the value of the statusDoAnexo property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setStatusDoAnexo(Integer value) {
        this.statusDoAnexo = value;
    }

    /**
     * Gets the value of the conteudo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getConteudo() {
        return conteudo;
    }

    /**
     * Sets the value of the conteudo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setConteudo(String value) {
        this.conteudo = value;
    }

    /**
     * Gets the value of the emailComAnexoOption property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEmailComAnexoOption() {
        // This may return null, and unboxing it into a boolean then throws NullPointerException.
        return emailComAnexoOption;
    }

    /**
     * Sets the value of the emailComAnexoOption property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEmailComAnexoOption(Boolean value) {
        this.emailComAnexoOption = value;
    }

    /**
     * Gets the value of the chkEmailNaoAssociado property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isChkEmailNaoAssociado() {
        // This is null when the element was absent, so check it before unboxing.
        return chkEmailNaoAssociado;
    }

    /**
     * Sets the value of the chkEmailNaoAssociado property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setChkEmailNaoAssociado(Boolean value) {
        this.chkEmailNaoAssociado = value;
    }

    /**
     * Gets the value of the filterFlags property.
     *
     * @return possible object is {@link FilterFlagsEmail }
     *
     */
    public FilterFlagsEmail getFilterFlags() {
        // This returns the shared reference, so changes made through it affect this request.
        return filterFlags;
    }

    /**
     * Sets the value of the filterFlags property.
     *
     * @param value allowed object is {@link FilterFlagsEmail }
     *
     */
    public void setFilterFlags(FilterFlagsEmail value) {
        this.filterFlags = value;
    }

}
