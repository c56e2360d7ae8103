/*
 * JAXB request wrapper carrying a Long cnpjEmitente and a list of key strings, marshalled in that
 * order, each key as a repeated listachaves element.
 */
package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactadoPortal", propOrder = {
    "cnpjEmitente",
    "listachaves"
})
public class GetDadosEnvioCompactadoPortal {

    // Long rather than Integer, so values above the int range fit; null when unset.
    protected Long cnpjEmitente;
    // nillable lets a null entry in the list be written as an xsi:nil element instead of being
    // dropped.
    @XmlElement(nillable = true)
    protected List<String> listachaves;

    public Long getCnpjEmitente() {
        return cnpjEmitente;
    }

    public void setCnpjEmitente(Long value) {
        this.cnpjEmitente = value;
    }

    // Creates the list on first call and returns the live list, which is filled through add or
    // addAll.
    public List<String> getListachaves() {
        if (listachaves == null) {
            listachaves = new ArrayList<String>();
        }
        return this.listachaves;
    }

}
