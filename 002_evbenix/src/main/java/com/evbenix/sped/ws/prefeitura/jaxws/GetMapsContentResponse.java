/*
 * Carries a byte array as the content of a getMapsContentResponse element. JAXB binds the field
 * directly, skipping the getter and setter.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getMapsContentResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMapsContentResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetMapsContentResponse {

    /**
     * JAXB writes byte[] as base64 text. With nillable set, a null array is written as an element
     * marked xsi:nil instead of being left out.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] _return;

    /**
     * 
     * @return
     *     returns byte[]
     */
    public byte[] getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(byte[] _return) {
        this._return = _return;
    }

}
