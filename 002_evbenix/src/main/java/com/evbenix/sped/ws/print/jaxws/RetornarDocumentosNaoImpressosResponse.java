/*
 * Response wrapper for retornarDocumentosNaoImpressos carrying a list of PrintSpool.Impressao
 * entries, each of which JAXB marshals as its own return element in the print service's SOAP
 * reply.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosNaoImpressosResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarDocumentosNaoImpressosResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class RetornarDocumentosNaoImpressosResponse {

    /**
     * A list field maps to repeated return siblings, one per item, and a null or empty list writes
     * none of them.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<com.evbenix.sped.impressao.PrintSpool.Impressao> _return;

    /**
     *
     * @return
     *     returns List<Impressao>
     */
    public java.util.List<com.evbenix.sped.impressao.PrintSpool.Impressao> getReturn() {
        // Returns the stored list itself, so changes made through it show in the response.
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(java.util.List<com.evbenix.sped.impressao.PrintSpool.Impressao> _return) {
        this._return = _return;
    }

}
