/*
 * Maps ativarParametro in the parametroemail namespace to one Integer, codigoEmitente, carried as
 * an unqualified child and bound through the field.
 */
package com.evbenix.sped.ws.parametroemail.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
@XmlRootElement(name = "ativarParametro", namespace = "http://parametroemail.ws.sped.evbenix.com/")
public class AtivarParametro {

    /**
     * Boxed Integer, so an absent element leaves null rather than zero; reading it into an int
     * without a null check throws a NullPointerException.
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
