/*
 * getImpressorasDisponiveisResponse carries a string array as repeated return elements, one per
 * entry, so two strings give two sibling return elements.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getImpressorasDisponiveisResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getImpressorasDisponiveisResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetImpressorasDisponiveisResponse {

    /**
     * With nillable set, a null entry is kept in place as xsi:nil, which preserves the positions
     * of the others. The array reference is stored as given.
     */
    @XmlElement(name = "return", namespace = "", nillable = true)
    private java.lang.String[] _return;

    public java.lang.String[] getReturn() {
        return this._return;
    }

    public void setReturn(java.lang.String[] _return)  {
        this._return = _return;
    }

}
