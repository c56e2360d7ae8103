/*
 * Holds the request of the getPDFCompactado operation: an emitter code and an array of keys. JAXB
 * binds it through its private fields, not its accessors. The root element is in the service
 * namespace, its children are unqualified, and propOrder writes codigoEmitente before listachaves.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFCompactado", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "listachaves"
})
@XmlRootElement(name = "getPDFCompactado", namespace = "http://print.ws.sped.evbenix.com/")
public class GetPDFCompactado {

    // Boxed, so a request without this element reads as null rather than zero, and a null value
    // leaves the element out on output.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // Each array entry becomes its own listachaves element. The all-lowercase name differs from
    // listaChaves in the other requests, and renaming it changes the XML the peer must send.
    @XmlElement(name = "listachaves", namespace = "", nillable = true)
    private String[] listachaves;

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
    public String[] getListachaves() {
        return this.listachaves;
    }

    /**
     * 
     * @param listachaves
     *     the value for the listachaves property
     */
    public void setListachaves(String[] listachaves) {
        this.listachaves = listachaves;
    }

}
