/*
 * JAXB bean for the isPublishResponse element in the evbenix workflow namespace, carrying one
 * boolean in an unqualified child element named return.
 */
package com.evbenix.sped.ws.workflow.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", namespace = "http://workflow.ws.sped.evbenix.com/")
@XmlRootElement(name = "isPublishResponse", namespace = "http://workflow.ws.sped.evbenix.com/")
public class IsPublishResponse {

    /**
     * Because this is a primitive boolean, it is always marshalled and reads as false when the
     * element is absent, so a missing value cannot be told apart from false.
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
