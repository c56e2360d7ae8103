/*
 * Response wrapper for retornaListaApelidoEmail, carrying an array of Strings as repeated return
 * elements.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaApelidoEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornaListaApelidoEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaListaApelidoEmailResponse {

    /**
     * nillable lets a null array entry be written as an empty return element marked xsi:nil,
     * keeping its position instead of being dropped. Such entries come back as null.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private java.lang.String[] retorno;

    public java.lang.String[] getReturn() {
        return this.retorno;
    }

    public void setReturn(java.lang.String[] retorno) {
        this.retorno = retorno;
    }

}
