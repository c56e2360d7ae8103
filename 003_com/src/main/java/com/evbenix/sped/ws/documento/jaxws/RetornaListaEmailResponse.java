/*
 * JAXB maps the retornaListaEmailResponse element onto this bean, whose only content is a String
 * array carried as repeated return elements.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornaListaEmailResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class RetornaListaEmailResponse {

    /**
     * Each array entry becomes one return element; nillable lets a null entry be written as an
     * explicit nil element.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private String[] _return;

    /**
     * 
     * @return
     *     returns String[]
     */
    public String[] getReturn() {
        // Returns the held array itself, so a caller's edits show here.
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
