/*
 * Same request shape as ReceberDocumentoEntradaFormatoXML, except that the content is raw bytes
 * instead of text. JAXB binds both fields directly and writes them in the fixed propOrder.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntradaFormatoXML2", namespace = "http://integracao.ws.integracao.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
@XmlRootElement(name = "receberDocumentoEntradaFormatoXML2", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class ReceberDocumentoEntradaFormatoXML2 {

    // An Integer with no nillable flag, so a null value drops the element entirely.
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // A byte[] is carried as base64 text; nillable makes a null array appear as an element marked
    // xsi:nil instead of being omitted, which is unlike codigoFila.
    @XmlElement(name = "conteudo", namespace = "", nillable = true)
    private byte[] conteudo;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoFila() {
        return this.codigoFila;
    }

    /**
     * 
     * @param codigoFila
     *     the value for the codigoFila property
     */
    public void setCodigoFila(Integer codigoFila) {
        this.codigoFila = codigoFila;
    }

    /**
     * 
     * @return
     *     returns byte[]
     */
    public byte[] getConteudo() {
        // Returns the stored array itself, not a copy, so changes the caller makes to it show up
        // in this object.
        return this.conteudo;
    }

    /**
     * 
     * @param conteudo
     *     the value for the conteudo property
     */
    public void setConteudo(byte[] conteudo) {
        this.conteudo = conteudo;
    }

}
