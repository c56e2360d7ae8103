/*
 * JAXB request wrapper carrying an Integer codigoEmitente and a list of key strings, marshalled in
 * that order, each key as a repeated listachaves element.
 */
package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioCompactado", propOrder = {
    "codigoEmitente",
    "listachaves"
})
public class GetDadosEnvioCompactado {

    protected Integer codigoEmitente;
    // nillable lets a null entry in the list be written as an xsi:nil element instead of being
    // dropped.
    @XmlElement(nillable = true)
    protected List<String> listachaves;

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    // Creates the list on first call and returns the live list; with no setter, callers fill it
    // through add or addAll.
    public List<String> getListachaves() {
        if (listachaves == null) {
            listachaves = new ArrayList<String>();
        }
        return this.listachaves;
    }

}
