/*
 * Maps retornarParametroByCodigo to one Integer, codigoEmitente, carried as an unqualified child
 * in the parametroemail namespace and bound through the field.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigo", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarParametroByCodigo", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class RetornarParametroByCodigo {

    /**
     * Boxed, so a missing element yields null rather than zero; the empty namespace makes the
     * child unqualified even though the root element is qualified.
     */
    @XmlElement(namespace = "", name = "codigoEmitente")
    private Integer codigoEmitente;

    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(Integer newCodigoEmitente) {
        this.codigoEmitente = newCodigoEmitente;
    }

}
