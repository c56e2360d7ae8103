/*
 * Response wrapper for isPublish carrying one boolean, which JAXB binds to an unqualified return
 * element.
 */
package com.evbenix.sped.ws.sefazmessage.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
@XmlRootElement(name = "isPublishResponse", namespace = "http://sefazmessage.ws.sped.evbenix.com/")
public class IsPublishResponse {

    /**
     * This is a primitive boolean, so the element is always written and is false when never set;
     * unlike the Integer and array wrappers, it can never be null.
     */
    @XmlElement(name = "return", namespace = "")
    private boolean _return;

    /**
     * 
     * @return
     *     returns boolean
     */
    public boolean isReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(boolean _return) {
        this._return = _return;
    }

}
