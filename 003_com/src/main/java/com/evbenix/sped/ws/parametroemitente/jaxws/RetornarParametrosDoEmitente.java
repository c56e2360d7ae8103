/*
 * Binds the namespaced element retornarParametrosDoEmitente to an object that holds one Long cnpj.
 * JAXB accesses it through the field rather than the getter and setter.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametrosDoEmitente", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametrosDoEmitente", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametrosDoEmitente {

    /**
     * The wire name is uppercase CNPJ, unlike the cnpj element of RemoverParametro, and XML
     * element names are case-sensitive. A missing element leaves the field null.
     */
    @XmlElement(name = "CNPJ", namespace = "")
    private Long cnpj;

    /**
     * @return the cnpj
     */
    public Long getCnpj() {
        return cnpj;
    }

    /**
     * @param cnpj the cnpj to set
     */
    public void setCnpj(Long cnpj) {
        this.cnpj  = cnpj;
    }
}
