package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosNaoImpressos", propOrder = {
    "codigoFila"
})
public class RetornarDocumentosNaoImpressos {

    // This field is a primitive int, so a request without codigoFila unmarshals as 0, never as
    // null.
    protected int codigoFila;

    /**
     * Obtiene el valor de la propiedad codigoFila.
     * 
     */
    public int getCodigoFila() {
        return codigoFila;
    }

    /**
     * Define el valor de la propiedad codigoFila.
     * 
     */
    public void setCodigoFila(int value) {
        this.codigoFila = value;
    }

}
