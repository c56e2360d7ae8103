/*
 * Maps desativarParametro to a single Integer, codigoEmitente, carried as an unqualified child
 * element in the parametroemail namespace.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "desativarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class DesativarParametro {

    /**
     * Boxed, so a missing codigoEmitente element leaves null, not zero; the empty namespace keeps
     * the child unqualified under a qualified parent.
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
