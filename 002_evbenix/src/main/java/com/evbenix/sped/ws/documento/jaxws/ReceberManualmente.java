/*
 * Request wrapper for receberManualmente, carrying a String chave, an Integer codigoEmitente and a
 * String usuario as unqualified child elements of the root element in the service namespace. JAXB
 * binds the fields directly and writes them in the order fixed by propOrder.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberManualmente", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente",
    "usuario"
})
@XmlRootElement(name = "receberManualmente", namespace = "http://documento.ws.sped.evbenix.com/")
public class ReceberManualmente {

    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;
    // A boxed Integer, so an omitted codigoEmitente element leaves null here rather than zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;
    @XmlElement(name = "usuario", namespace = "")
    private java.lang.String usuario;

    public java.lang.String getChave() {
        return this.chave;
    }

    public void setChave(java.lang.String chave) {
        this.chave = chave;
    }

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public java.lang.String getUsuario() {
        return this.usuario;
    }

    public void setUsuario(java.lang.String usuario) {
        this.usuario = usuario;
    }

}
