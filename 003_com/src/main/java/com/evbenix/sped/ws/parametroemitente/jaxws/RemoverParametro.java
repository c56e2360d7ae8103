/*
 * Binds the namespaced element removerParametro to an object that carries one Long named cnpj.
 * Under FIELD access JAXB fills the field directly, and the accessors are there for Java code.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "removerParametro", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerParametro", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RemoverParametro {

    /**
     * The field is a boxed Long, so a missing cnpj element unmarshals to null rather than zero.
     */
    @XmlElement(name = "cnpj", namespace = "")
    private Long cnpj;

    /**
     * @return the cnpj
     */
    public Long getCnpj() {
        return cnpj;
    }

    /**
     * @param cnpj
     *            the cnpj to set
     */
    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }

}
