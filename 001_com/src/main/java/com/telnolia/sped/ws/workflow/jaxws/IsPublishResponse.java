/*
 * JAXB bean for the isPublishResponse element in the telnolia workflow namespace, carrying one
 * boolean in an unqualified child element named return.
 */
package com.telnolia.sped.ws.workflow.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
@XmlRootElement(name = "isPublishResponse", namespace = "http://workflow.ws.sped.telnolia.com/")
public class IsPublishResponse {

    /**
     * Because this is a primitive boolean, it is always written and defaults to false when the
     * element is missing, so an absent answer reads as false.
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
