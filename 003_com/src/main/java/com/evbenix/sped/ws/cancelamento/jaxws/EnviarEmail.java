/*
 * JAXB wrapper for the request of a SOAP operation named enviarEmail in the cancelamento
 * namespace. The web service runtime unmarshals the incoming element into the three fields and the
 * service reads them through the getters, or a client fills them through the setters before
 * marshalling. Each accessor reads or writes one field directly, with no checks.
 */
package com.evbenix.sped.ws.cancelamento.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order as codigoEmitente, chave, listaDestinatarios. Every name listed
 * must match a field, or building the JAXB context fails.
 */
@XmlRootElement(name = "enviarEmail", namespace = "http://cancelamento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmail", namespace = "http://cancelamento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chave",
    "listaDestinatarios"
})
public class EnviarEmail {

    // namespace = "" puts each child element in no namespace, unlike the wrapper element, so
    // qualified children in a message would not bind and would leave these fields null.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // Each recipient is a repeated listaDestinatarios element, so a message without any leaves
    // this field null.
    @XmlElement(name = "listaDestinatarios", namespace = "")
    private List<String> listaDestinatarios;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getChave() {
        return this.chave;
    }

    /**
     * 
     * @param chave
     *     the value for the chave property
     */
    public void setChave(String chave) {
        this.chave = chave;
    }

    /**
     * 
     * @return
     *     returns List[String]
     */
    public List<String> getListaDestinatarios() {
        return this.listaDestinatarios;
    }

    /**
     * 
     * @param listaDestinatarios
     *     the value for the listaDestinatarios property
     */
    public void setListaDestinatarios(List<String> listaDestinatarios) {
        this.listaDestinatarios = listaDestinatarios;
    }

}
