/*
 * Request element getDadosLoteEnvio with a single chave child. No propOrder is given, which does
 * not matter with only one field.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosLoteEnvio", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosLoteEnvio", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDadosLoteEnvio {

    /**
     * Not nillable: a null chave is left out of the XML, and a missing one unmarshals to null.
     */
    @XmlElement(name = "chave", namespace = "")
    private java.lang.String chave;

    public java.lang.String getChave() {
        return this.chave;
    }

    public void setChave(java.lang.String chave)  {
        this.chave = chave;
    }

}
