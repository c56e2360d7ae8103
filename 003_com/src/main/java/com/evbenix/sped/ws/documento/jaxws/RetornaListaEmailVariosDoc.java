/*
 * JAXB maps the retornaListaEmailVariosDoc request onto this bean: a list of chaves followed by
 * one codigoEmitente, in the order propOrder sets.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaEmailVariosDoc", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chaves",
    "codigoEmitente"
})
@XmlRootElement(name = "retornaListaEmailVariosDoc", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaListaEmailVariosDoc {

    // Each chaves entry is sent as its own repeated chaves element; nillable lets a null entry be
    // written as nil.
    @XmlElement(name = "chaves", namespace = "", nillable = true)
    private String[] chaves;
    // Left null when the element is absent, so callers must check it before unboxing.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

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
        // Stores the caller's array without copying, so later changes to that array alter what is
        // marshalled.
        this.chaves = chaves;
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

}
