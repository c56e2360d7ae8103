/*
 * Maps getStatusResponse to a single Status value held in an unqualified return child, bound
 * through the field rather than the accessors.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import com.evbenix.sped.util.migracaobase.Status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatusResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class GetStatusResponse {

    /**
     * The underscore avoids the Java keyword while the element name stays return; a null value
     * leaves the element out when marshalling, since it is not declared nillable.
     */
    @XmlElement(namespace = "", name = "return")
    private Status _return;

    public Status getReturn() {
        return this._return;
    }

    public void setReturn(Status newReturn) {
        this._return = newReturn;
    }

}
