package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogo", propOrder = {
    "codigoEmitente"
})
public class RetornarLogo {

    // This field is a primitive int, so a missing codigoEmitente element unmarshals as 0, never as
    // null.
    protected int codigoEmitente;

    /**
     * Obtiene el valor de la propiedad codigoEmitente.
     * 
     */
    public int getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define el valor de la propiedad codigoEmitente.
     * 
     */
    public void setCodigoEmitente(int value) {
        this.codigoEmitente = value;
    }

}
