/*
 * JAXB binding for the getOutputQueueMessagesContentResponse element, returning raw bytes under an
 * unqualified return child.
 */
package com.evbenix.sped.ws.output.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getOutputQueueMessagesContentResponse", namespace = "http://output.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueueMessagesContentResponse", namespace = "http://output.ws.sped.evbenix.com/")
public class GetOutputQueueMessagesContentResponse {

    /**
     * JAXB maps byte[] to base64Binary, so the bytes travel base64-encoded. Because the element is
     * nillable, a null array is written as a return element marked xsi:nil instead of being left
     * out.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private byte[] retorno;

    /**
     * 
     * @return
     *     returns byte[]
     */
    public byte[] getReturn() {
        return this.retorno;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(byte[] _return) {
        this.retorno = _return;
    }

}
