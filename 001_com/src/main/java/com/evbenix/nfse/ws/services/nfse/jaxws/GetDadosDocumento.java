/*
 * Maps a JAXB root element whose two unqualified children, a string and then an integer code,
 * appear in propOrder sequence. JAXB reads and writes the fields directly, so the accessors serve
 * only Java callers.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosDocumento", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "getDadosDocumento", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class GetDadosDocumento {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // A null code is omitted from the XML on output, and a missing element leaves it null on
    // input.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    public String getChave() {
        return this.chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
