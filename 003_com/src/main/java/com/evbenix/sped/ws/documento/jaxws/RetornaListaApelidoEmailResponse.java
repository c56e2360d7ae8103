/*
 * JAXB wrapper for the reply of retornaListaApelidoEmail, carrying a string array as repeated
 * child elements named return.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaListaApelidoEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaApelidoEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaListaApelidoEmailResponse {

    /**
     * Each array entry becomes one return element. nillable = true writes a null entry as an
     * element marked xsi:nil rather than dropping it, so the array keeps its positions.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private String[] _return;

    /**
     * 
     * @return
     *     returns String[]
     */
    public String[] getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(String[] _return) {
        this._return = _return;
    }

}
