/*
 * JAXB binding for the getDadosNatalEnvio request element, whose children are always written chave
 * first and codigoEmitente second, as propOrder fixes.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDadosNatalEnvio", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosNatalEnvio", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
public class GetDadosNatalEnvio {

    // Each array item becomes its own repeated chave element; with nillable, a null item is
    // written as a nil chave element rather than skipped.
    @XmlElement(name = "chave", namespace = "", nillable = true)
    private String[] chave;
    // Not nillable, so a null code leaves the codigoEmitente element out entirely.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

    public String[] getChave() {
        return chave;
    }

    public void setChave(String[] chave) {
        this.chave = chave;
    }

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

}
