/*
 * Returns an array of strings under getDiretoriosRelatorioResponse, with each entry written as its
 * own repeated return element in array order.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getDiretoriosRelatorioResponse", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDiretoriosRelatorioResponse", namespace = "http://print.ws.sped.evbenix.com/")
public class GetDiretoriosRelatorioResponse {

    /**
     * Null entries become xsi:nil return elements, while a null or empty array yields no return
     * elements at all.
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
