/*
 * Same layout as GetDadosEnvioCompactado, except that the first child is cnpjEmitente, a Long. The
 * root getDadosEnvioCompactadoPortal carries cnpjEmitente and then the repeated listachaves
 * elements, read through the private fields.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvioCompactadoPortal", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoPortal", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {"cnpjEmitente", "listachaves"})
public class GetDadosEnvioCompactadoPortal {

    // Boxed Long holds values above Integer.MAX_VALUE (2147483647); a missing element unmarshals
    // to null.
    @XmlElement(name = "cnpjEmitente", namespace = "")
    private java.lang.Long cnpjEmitente;
    @XmlElement(name = "listachaves", namespace = "", nillable = true)
    private java.lang.String[] listachaves;

    public java.lang.Long getCnpjEmitente() {
        return this.cnpjEmitente;
    }

    public void setCnpjEmitente(java.lang.Long cnpjEmitente)  {
        this.cnpjEmitente = cnpjEmitente;
    }

    public java.lang.String[] getListachaves() {
        return this.listachaves;
    }

    public void setListachaves(java.lang.String[] listachaves)  {
        // The array is kept by reference, not copied, so the caller's later edits show up when
        // this object is marshalled.
        this.listachaves = listachaves;
    }

}
