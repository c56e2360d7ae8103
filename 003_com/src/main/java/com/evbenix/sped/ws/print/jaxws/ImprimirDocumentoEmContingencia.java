package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.impressao.PrintMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for imprimirDocumentoEmContingencia. Its field order matches ImprimirDocumento,
 * but the element and type names differ, so the two cannot be swapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoEmContingencia", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente",
    "codigoFila",
    "loginUsuario",
    "copias",
    "printMode"
})
@XmlRootElement(name = "imprimirDocumentoEmContingencia", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirDocumentoEmContingencia {

    // Not nillable, so a null chave is simply omitted from the request.
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Integer rather than int, so a missing codigoFila unmarshals as null.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "loginUsuario", namespace = "")
    private String loginUsuario;
    // copias is passed through as given. Nothing here rejects zero, negative or null.
    @XmlElement(name = "copias", namespace = "")
    private Integer copias;
    // Serialised according to PrintMode's own JAXB mapping.
    @XmlElement(name = "printMode", namespace = "")
    private PrintMode printMode;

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

}
