/*
 * Request body of the receberDocumentoEntrada operation, bound by JAXB directly onto its fields: a
 * file name, then the file's bytes, in that XML order.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "receberDocumentoEntrada", propOrder = {
    "nomeArquivo",
    "conteudo"
})
public class ReceberDocumentoEntrada {

    protected String nomeArquivo;
    // Stored as a JAXBElement so the element name and nil flag travel with the bytes; read them
    // through getValue(), and expect null when the element was absent.
    @XmlElementRef(name = "conteudo", type = JAXBElement.class)
    protected JAXBElement<byte[]> conteudo;

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String value) {
        this.nomeArquivo = value;
    }

    public JAXBElement<byte[]> getConteudo() {
        return conteudo;
    }

    public void setConteudo(JAXBElement<byte[]> value) {
        this.conteudo = value;
    }

}
