/*
 * JAXB wrapper for the excluirAutenticacao request element in the authentication namespace,
 * carrying only the integer code of the record it names. JAXB fills the field directly through
 * field access.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "excluirAutenticacao", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirAutenticacao", namespace = "http://authentication.ws.sped.evbenix.com/")
public class ExcluirAutenticacao {

    /**
     * Unqualified child element codigoAutenticacao; as a boxed Integer it stays null when the
     * element is missing instead of defaulting to zero.
     */
    @XmlElement(name = "codigoAutenticacao", namespace = "")
    private Integer codigoAutenticacao;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoAutenticacao() {
        return this.codigoAutenticacao;
    }

    /**
     * 
     * @param codigoAutenticacao
     *     the value for the codigoAutenticacao property
     */
    public void setCodigoAutenticacao(Integer codigoAutenticacao) {
        this.codigoAutenticacao = codigoAutenticacao;
    }

}
