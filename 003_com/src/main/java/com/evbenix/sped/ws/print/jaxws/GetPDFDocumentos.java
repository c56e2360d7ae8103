/*
 * Holds the request of getPDFDocumentos: an emitter code plus an array of keys. JAXB binds it
 * through its fields, with the root in the service namespace and unqualified children in the order
 * set by propOrder.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "listaChaves"
})
@XmlRootElement(name = "getPDFDocumentos", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFDocumentos {

    // Boxed, so a missing element is read as null, not zero, and a null value omits the element
    // when written.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Each entry is written as a separate listaChaves element. XML names are case-sensitive, so
    // the capital C is part of the contract.
    @XmlElement(name = "listaChaves", namespace = "", nillable = true)
    private String[] listaChaves;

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
        // Returns the stored array itself, so changes made through it show in this request.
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
