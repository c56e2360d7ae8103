/*
 * Response wrapper for retornaListaEmailVariosDoc. It has the same layout as the other
 * String-array responses, with one unqualified return element per array item.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaEmailVariosDocResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornaListaEmailVariosDocResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaListaEmailVariosDocResponse {

    /**
     * Array order follows element order in the document. With nillable set, a null item is kept in
     * place as an xsi:nil element rather than shortening the array.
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
