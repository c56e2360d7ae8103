package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de imprimirListaDocumentos complex type.
 *
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 *
 * <pre>
 * &lt;complexType name="imprimirListaDocumentos"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="chaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="emitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="fila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="loginUsuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="copias" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="contingencia" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="printMode" type="printMode" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirListaDocumentos", propOrder = {
    "chaves",
    "emitente",
    "fila",
    "loginUsuario",
    "copias",
    "contingencia",
    "printMode"
})
public class ImprimirListaDocumentos {

    // Because of nillable, a null entry is written as an element marked xsi:nil instead of being
    // skipped. The list may therefore carry nulls, and consumers must allow for them.
    @XmlElement(nillable = true)
    protected List<String> chaves;
    // The field order and names differ from ImprimirDocumentoPerfil. Here contingencia precedes
    // printMode, and the names are emitente and fila rather than codigoEmitente and codigoFila.
    // Values cannot be copied across the two classes by position.
    protected Integer emitente;
    protected Integer fila;
    protected String loginUsuario;
    protected Integer copias;
    protected Boolean contingencia;
    protected PrintMode printMode;

    /**
     * Gets the value of the chaves property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the chaves property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getChaves().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getChaves() {
        // The list is created on first access, so this getter never returns null. Until it is
        // called, the field stays null and no chaves elements are marshalled. A missing list and
        // an empty one look the same to callers.
        if (chaves == null) {
            chaves = new ArrayList<String>();
        }
        // This is the live list, not a copy. Additions and removals change what gets sent.
        return this.chaves;
    }

    /**
     * Obtém o valor da propriedade emitente.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getEmitente() {
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setEmitente(Integer value) {
        this.emitente = value;
    }

    /**
     * Obtém o valor da propriedade fila.
     *
     * @return possible object is
     *         {@link Integer }
     *
     */
    public Integer getFila() {
        return fila;
    }

    /**
     * Define o valor da propriedade fila.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setFila(Integer value) {
        this.fila = value;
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
     * Obtém o valor da propriedade contingencia.
     *
     * @return possible object is
     *         {@link Boolean }
     *
     */
    public Boolean isContingencia() {
        // The result is boxed and may be null when contingencia was not supplied.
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
        this.contingencia = value;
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
}
