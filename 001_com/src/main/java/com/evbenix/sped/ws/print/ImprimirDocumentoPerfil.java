package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de imprimirDocumentoPerfil complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="imprimirDocumentoPerfil"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="loginUsuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="copias" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="printMode" type="printMode" minOccurs="0"/&gt;
 *         &lt;element name="contingencia" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoPerfil", propOrder = {
    "chave",
    "codigoEmitente",
    "codigoFila",
    "loginUsuario",
    "copias",
    "printMode",
    "contingencia"
})
public class ImprimirDocumentoPerfil {

    // Field access binds these fields directly, so each name must match its propOrder entry. The
    // propOrder list fixes the order of elements in the XML sequence.
    protected String chave;
    // These are wrapper types rather than primitives because every element has minOccurs 0. An
    // omitted element stays null instead of reading as zero or false.
    protected Integer codigoEmitente;
    protected Integer codigoFila;
    protected String loginUsuario;
    // The count is passed through as received. No range is enforced here, so null, zero and
    // negative values all reach the caller.
    protected Integer copias;
    // This is null when the element is absent, so callers must choose their own default mode.
    protected PrintMode printMode;
    protected Boolean contingencia;

    /**
     * Obtém o valor da propriedade chave.
     *
     * @return possible object is
     *         {@link String }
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
     * Obtém o valor da propriedade codigoEmitente.
     *
     * @return possible object is
     *         {@link Integer }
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
     * Obtém o valor da propriedade codigoFila.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Define o valor da propriedade codigoFila.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    /**
     * Obtém o valor da propriedade loginUsuario.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getLoginUsuario() {
        return loginUsuario;
    }

    /**
     * Define o valor da propriedade loginUsuario.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLoginUsuario(String value) {
        this.loginUsuario = value;
    }

    /**
     * Obtém o valor da propriedade copias.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getCopias() {
        return copias;
    }

    /**
     * Define o valor da propriedade copias.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCopias(Integer value) {
        this.copias = value;
    }

    /**
     * Obtém o valor da propriedade printMode.
     *
     * @return possible object is
     *         {@link PrintMode }
     *
     */
    public PrintMode getPrintMode() {
        return printMode;
    }

    /**
     * Define o valor da propriedade printMode.
     *
     * @param value
     *     allowed object is
     *     {@link PrintMode }
     *
     */
    public void setPrintMode(PrintMode value) {
        this.printMode = value;
    }

    /**
     * Obtém o valor da propriedade contingencia.
     *
     * @return possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isContingencia() {
        // The getter returns the boxed value, which is null when the element was absent. Unboxing
        // it straight into a boolean throws NullPointerException.
        return contingencia;
    }

    /**
     * Define o valor da propriedade contingencia.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setContingencia(Boolean value) {
        // Setting null drops the element from the marshalled XML rather than sending false.
        this.contingencia = value;
    }

}
