package com.evbenix.sped.ws.print.jaxws;

import com.evbenix.sped.impressao.PrintMode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for imprimirListaDocumentos. Its elements are named emitente and fila, not
 * codigoEmitente and codigoFila, and contingencia comes before printMode. These names and this
 * order must match the contract exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirListaDocumentos", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "chaves",
    "emitente",
    "fila",
    "loginUsuario",
    "copias",
    "contingencia",
    "printMode"
})
@XmlRootElement(name = "imprimirListaDocumentos", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirListaDocumentos {

    // A null entry becomes xsi:nil. A null or empty array sends no chaves elements, and the
    // receiver sees null.
    @XmlElement(name = "chaves", namespace = "", nillable = true)
    private String[] chaves;
    // Integer wrapper, so a missing emitente arrives as null rather than 0.
    @XmlElement(name = "emitente", namespace = "")
    private Integer emitente;
    @XmlElement(name = "fila", namespace = "")
    private Integer fila;
    @XmlElement(name = "loginUsuario", namespace = "")
    private String loginUsuario;
    // copias is not validated here. Zero, negative or null values pass through.
    @XmlElement(name = "copias", namespace = "")
    private Integer copias;
    // A Boolean wrapper, so an omitted contingencia is null, not false.
    @XmlElement(name = "contingencia", namespace = "")
    private Boolean contingencia;
    @XmlElement(name = "printMode", namespace = "")
    private PrintMode printMode;

    /**
     * 
     * @return
     *     returns String[]
     */
    public String[] getChaves() {
        return this.chaves;
    }

    /**
     * 
     * @param chaves
     *     the value for the chaves property
     */
    public void setChaves(String[] chaves) {
        this.chaves = chaves;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getEmitente() {
        return this.emitente;
    }

    /**
     * 
     * @param emitente
     *     the value for the emitente property
     */
    public void setEmitente(Integer emitente) {
        this.emitente = emitente;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getFila() {
        return this.fila;
    }

    /**
     * 
     * @param fila
     *     the value for the fila property
     */
    public void setFila(Integer fila) {
        this.fila = fila;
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
