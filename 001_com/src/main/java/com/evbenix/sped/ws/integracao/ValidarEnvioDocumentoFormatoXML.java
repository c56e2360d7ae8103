/*
 * Maps the XML type validarEnvioDocumentoFormatoXML to a JAXB bean: with field access, codigoFila
 * and conteudo are read and written directly as child elements in that propOrder, and the
 * accessors only store and return them, nulls included.
 */
package com.evbenix.sped.ws.integracao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioDocumentoFormatoXML", propOrder = {
    "codigoFila",
    "conteudo"
})
public class ValidarEnvioDocumentoFormatoXML {

    protected Integer codigoFila;
    protected String conteudo;

    public Integer getCodigoFila() {
        return codigoFila;
    }

    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String value) {
        this.conteudo = value;
    }

}
