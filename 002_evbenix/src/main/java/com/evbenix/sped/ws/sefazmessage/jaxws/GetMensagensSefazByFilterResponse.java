/*
 * Response wrapper for getMensagensSefazByFilter returning a list of SefazMessage objects, which
 * JAXB writes as repeated return elements in the sefazmessage namespace.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import com.evbenix.sped.model.SefazMessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMensagensSefazByFilterResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "getMensagensSefazByFilterResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class GetMensagensSefazByFilterResponse {

    /**
     * Each list item becomes its own unqualified return element in list order, and an empty or
     * null list produces no elements at all.
     */
    @XmlElement(name = "return", namespace = "")
    private java.util.List<com.evbenix.sped.model.SefazMessage> _return;

    /**
     *
     * @return
     *     returns List<SefazMessage>
     */
    public java.util.List<SefazMessage> getReturn() {
        // The list is returned by reference, not copied.
        return this._return;
    }

    /**
     *
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(java.util.List<SefazMessage> _return) {
        this._return = _return;
    }

}
