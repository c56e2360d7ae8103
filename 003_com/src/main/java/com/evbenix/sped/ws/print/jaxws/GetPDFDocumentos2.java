/*
 * Holds the request of getPDFDocumentos2: the same emitter code and key array as getPDFDocumentos,
 * led by a Boolean flag. JAXB reads and writes the private fields directly. The root is qualified
 * by the service namespace while every child element is unqualified.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * separadorInicio is written first, then codigoEmitente, then listaChaves. Reordering this list
 * changes the element sequence on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos2", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "separadorInicio",
    "codigoEmitente",
    "listaChaves"
})
@XmlRootElement(name = "getPDFDocumentos2", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFDocumentos2 {

    // A Boolean rather than boolean, so an absent element stays null instead of turning into
    // false. Code reading it must handle that third state.
    @XmlElement(name = "separadorInicio", namespace = "")
    private Boolean separadorInicio;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // One listaChaves element per array entry. A null entry can be sent as a nil element because
    // of nillable.
    @XmlElement(name = "listaChaves", namespace = "", nillable = true)
    private String[] listaChaves;

    /**
     * 
     * @return
     *     returns Boolean
     */
    public Boolean getSeparadorInicio() {
        return this.separadorInicio;
    }

    /**
     * 
     * @param separadorInicio
     *     the value for the separadorInicio property
     */
    public void setSeparadorInicio(Boolean separadorInicio) {
        this.separadorInicio = separadorInicio;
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
     *     returns String[]
     */
    public String[] getListaChaves() {
        return this.listaChaves;
    }

    /**
     * 
     * @param listaChaves
     *     the value for the listaChaves property
     */
    public void setListaChaves(String[] listaChaves) {
        this.listaChaves = listaChaves;
    }

}
