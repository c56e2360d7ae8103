/*
 * Response wrapper for retornaComboTipoAnexo, carrying a single String in the unqualified return
 * element.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaComboTipoAnexoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornaComboTipoAnexoResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaComboTipoAnexoResponse {

    /**
     * JAXB treats the value as plain text, so any markup inside it is escaped on output rather
     * than nested as XML. An absent element unmarshals as null.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.String retorno;

    public java.lang.String getReturn() {
        return this.retorno;
    }

    public void setReturn(java.lang.String retorno) {
        this.retorno = retorno;
    }

}
