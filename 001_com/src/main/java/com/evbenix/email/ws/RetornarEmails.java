package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for retornarEmails complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmails", propOrder = {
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
public class RetornarEmails {

    // JAXB binds these fields directly, so every field name must stay in step with propOrder. The
    // order listed there fixes the element order in the XML.
    protected Integer codigoPerfil;
    // Strings are stored as given, with no trimming and no empty check. An empty string is
    // marshalled as an empty element, while null leaves the element out.
    protected String remetente;
    protected String destinatario;
    protected String cc;
    protected String assunto;
    // XMLGregorianCalendar is mutable and the setters keep the caller's reference. Changing a
    // calendar after setting it therefore changes this request too.
    protected XMLGregorianCalendar dataHoraEnvioInicial;
    protected XMLGregorianCalendar dataHoraEnvioFinal;
    // Neither the sending pair nor the receiving pair is checked for order here. An initial value
    // later than its final value, or only one end set, is sent as given.
    protected XMLGregorianCalendar dataHoraRecebimentoInicial;
    protected XMLGregorianCalendar dataHoraRecebimentoFinal;
    protected String nomeDoAnexo;
    // This is an Integer rather than an int so that an unset status stays null and is left out,
    // instead of being sent as 0.
    protected Integer statusDoAnexo;
    protected String conteudo;
    // This type's propOrder lists size before offset, unlike retornarAnexos. Keep that order,
    // since it defines where the elements appear in the XML.
    protected Integer size;
    // Size and offset get no range check, so null, zero or negative values pass through unchanged.
    protected Integer offset;
    protected Boolean emailComAnexoOption;
    // Null leaves the element out of the XML, which is not the same as sending false.
    protected Boolean chkEmailNaoAssociado;
    protected FilterFlagsEmail filterFlags;

    /**
     * Gets the value of the codigoPerfil property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigoPerfil() {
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
        // This returns the stored calendar itself, not a copy, so changes made through it are seen
        // by this object.
        return dataHoraEnvioInicial;
    }

    /**
     * Sets the value of the dataHoraEnvioInicial property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataHoraEnvioInicial(XMLGregorianCalendar value) {
        // The reference is stored as given, and passing null removes the element from the
        // marshalled XML.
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
     * Gets the value of the size property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setSize(Integer value) {
        this.size = value;
    }

    /**
     * Gets the value of the offset property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getOffset() {
        return offset;
    }

    /**
     * Sets the value of the offset property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setOffset(Integer value) {
        this.offset = value;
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
        // This returns the stored reference, so the filter object is shared with whoever set it.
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
