/*
 * JAXB maps the retornarDocumento request element onto this bean, carrying chave and then
 * codigoEmitente as unqualified children in propOrder sequence, the same shape as the other
 * chave-plus-codigoEmitente requests in this package.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumento", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente"
})
@XmlRootElement(name = "retornarDocumento", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornarDocumento {

    // JAXB binds this field directly, so renaming it without updating propOrder breaks the
    // binding.
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // A wrapper type, so a missing codigoEmitente element yields null rather than zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;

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

}
