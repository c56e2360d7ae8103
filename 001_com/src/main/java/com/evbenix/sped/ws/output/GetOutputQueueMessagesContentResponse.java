/*
 * JAXB response wrapper for getOutputQueueMessagesContent, whose return element carries the
 * message content as raw bytes.
 */
package com.evbenix.sped.ws.output;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOutputQueueMessagesContentResponse", propOrder = {"_return"})
public class GetOutputQueueMessagesContentResponse {


    // Bound through XmlElementRef to the scoped return declaration in ObjectFactory, so values
    // should be built with createGetOutputQueueMessagesContentResponseReturn to get the element
    // name right.
    @XmlElementRef(name = "return", type = JAXBElement.class)
    protected JAXBElement<byte[]> _return;

    public JAXBElement<byte[]> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<byte[]> value) {
        this._return = value;
    }

}
