/*
 * Carries the request for receberDocumentoEntradaFormatoXML, a queue code and a String content in
 * a fixed order. JAXB fills and reads both fields directly, so the plain accessors below matter
 * only to Java code.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder keeps codigoFila ahead of conteudo, and changing it changes the element order on the
 * wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "receberDocumentoEntradaFormatoXML", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class ReceberDocumentoEntradaFormatoXML {

    // Neither element is nillable, so a null codigoFila or conteudo is left out of the XML rather
    // than sent empty.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;

    public Integer getCodigoFila() {
        return this.codigoFila;
    }

    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    public String getConteudo() {
        return this.conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

}
