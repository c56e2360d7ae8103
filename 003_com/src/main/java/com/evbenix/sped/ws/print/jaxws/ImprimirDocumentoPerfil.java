package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.impressao.PrintMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for imprimirDocumentoPerfil. contingencia comes last here, after printMode.
 * ImprimirListaDocumentos puts it before printMode, so the two orders must not be mixed up.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoPerfil", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente",
    "codigoFila",
    "loginUsuario",
    "copias",
    "printMode",
    "contingencia"
})
@XmlRootElement(name = "imprimirDocumentoPerfil", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirDocumentoPerfil {

    // Not nillable, so a null chave is omitted from the XML.
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Integer wrapper, so an absent codigoFila unmarshals as null rather than 0.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "loginUsuario", namespace = "")
    private String loginUsuario;
    // copias is not range-checked here. Zero, negative or null values are forwarded as is.
    @XmlElement(name = "copias", namespace = "")
    private Integer copias;
    @XmlElement(name = "printMode", namespace = "")
    private PrintMode printMode;
    // A Boolean wrapper, so leaving it out gives null, not false. Consumers must decide how to
    // treat null.
    @XmlElement(name = "contingencia", namespace = "")
    private Boolean contingencia;

    /**
     * 
     * @return
     *     returns String
     */
    public String getChave() {
        return this.chave;
    }

    /**
     * 
     * @param chave
     *     the value for the chave property
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoFila() {
        return this.codigoFila;
    }

    /**
     * 
     * @param codigoFila
     *     the value for the codigoFila property
     */
    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getLoginUsuario() {
        return this.loginUsuario;
    }

    /**
     * 
     * @param loginUsuario
     *     the value for the loginUsuario property
     */
    public void setLoginUsuario(String loginUsuario) {
        this.loginUsuario = loginUsuario;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCopias() {
        return this.copias;
    }

    /**
     * 
     * @param copias
     *     the value for the copias property
     */
    public void setCopias(Integer copias) {
        this.copias = copias;
    }

    /**
     * 
     * @return
     *     returns PrintMode
     */
    public PrintMode getPrintMode() {
        return this.printMode;
    }

    /**
     * 
     * @param printMode
     *     the value for the printMode property
     */
    public void setPrintMode(PrintMode printMode) {
        this.printMode = printMode;
    }

    /**
     * 
     * @return
     *     returns Boolean
     */
    public Boolean getContingencia() {
        return this.contingencia;
    }

    /**
     * 
     * @param contingencia
     *     the value for the contingencia property
     */
    public void setContingencia(Boolean contingencia) {
        this.contingencia = contingencia;
    }

}
