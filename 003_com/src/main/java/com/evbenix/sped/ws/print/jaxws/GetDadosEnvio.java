/*
 * Maps the element getDadosEnvio to two unqualified children, chave followed by codigoEmitente per
 * propOrder, with JAXB binding straight to the private fields. Its shape matches GetDadosDocumento
 * except for the root name.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosEnvio", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvio", namespace = "http://print.ws.sped.evbenix.com/", propOrder = {"chave", "codigoEmitente"})
public class GetDadosEnvio {

    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;
    // A missing codigoEmitente reads back as null because the field is boxed. When the value is
    // null on output the element is left out, since nillable is not set.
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
