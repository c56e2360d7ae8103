/*
 * Holds the request element getDadosDocumento with two unqualified children, chave then
 * codigoEmitente, in the order fixed by propOrder. JAXB fills and reads the private fields
 * directly, so the getters and setters serve only Java callers.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosDocumento", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumento", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {"chave", "codigoEmitente"})
public class GetDadosDocumento {

    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;
    // Boxed Integer, so an absent codigoEmitente element unmarshals to null instead of 0. A null
    // value is omitted on output because the element is not nillable.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private java.lang.Integer codigoEmitente;

    public java.lang.String getChave() {
        return this.chave;
    }

    public void setChave(java.lang.String chave)  {
        this.chave = chave;
    }

    public java.lang.Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(java.lang.Integer codigoEmitente)  {
        this.codigoEmitente = codigoEmitente;
    }

}
