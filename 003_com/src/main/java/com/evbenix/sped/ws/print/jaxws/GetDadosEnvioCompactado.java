/*
 * Carries a codigoEmitente plus an array of key strings under getDadosEnvioCompactado, with
 * codigoEmitente first as propOrder requires. JAXB accesses the private fields directly.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactado", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactado", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {"codigoEmitente", "listachaves"})
public class GetDadosEnvioCompactado {

    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;
    // Each array entry becomes its own repeated listachaves element, so three keys give three
    // sibling elements and an empty array gives none. Null entries appear as xsi:nil elements
    // because nillable is set.
    @XmlElement(name = "listachaves", namespace = "", nillable = true)
    private java.lang.String[] listachaves;

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer codigoEmitente)  {
        this.codigoEmitente = codigoEmitente;
    }

    public java.lang.String[] getListachaves() {
        return this.listachaves;
    }

    // The array is stored by reference, so changes the caller makes afterwards show up here.
    public void setListachaves(java.lang.String[] listachaves)  {
        this.listachaves = listachaves;
    }

}
