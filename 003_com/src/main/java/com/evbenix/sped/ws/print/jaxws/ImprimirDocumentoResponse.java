/*
 * Carries the reply of imprimirDocumentoResponse as one string inside an unqualified element named
 * return.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlRootElement(name = "imprimirDocumentoResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class ImprimirDocumentoResponse {

    /**
     * Named _return since return is reserved. The element is not nillable, so null drops the
     * element from the output.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    /**
     * 
     * @return
     *     returns String
     */
    public String getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(String _return) {
        this._return = _return;
    }

}
