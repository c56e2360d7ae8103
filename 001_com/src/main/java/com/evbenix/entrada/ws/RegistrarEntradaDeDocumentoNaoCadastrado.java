/*
 * Holds the three values of a JAXB-bound request of XML type
 * registrarEntradaDeDocumentoNaoCadastrado; the getters and setters only store and return them.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB read and write the fields directly, and propOrder fixes the order of the
 * elements in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registrarEntradaDeDocumentoNaoCadastrado", propOrder = {
    "chave",
    "identificadorUsuario",
    "codigoEmitente"
})
public class RegistrarEntradaDeDocumentoNaoCadastrado {

    protected String chave;
    protected String identificadorUsuario;
    // A primitive int, so it can never be null and holds 0 when it is never set or its element is
    // absent on unmarshalling.
    protected int codigoEmitente;

    public String getChave() {
        return chave;
    }

    public void setChave(String value) {
        this.chave = value;
    }

    public String getIdentificadorUsuario() {
        return identificadorUsuario;
    }

    public void setIdentificadorUsuario(String value) {
        this.identificadorUsuario = value;
    }

    public int getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(int value) {
        this.codigoEmitente = value;
    }

}
