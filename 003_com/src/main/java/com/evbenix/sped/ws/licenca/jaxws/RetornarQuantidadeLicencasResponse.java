/*
 * A JAXB root element retornarQuantidadeLicencasResponse that holds one Long in an unqualified
 * return child element. JAXB sets the field directly through field access.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarQuantidadeLicencasResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeLicencasResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarQuantidadeLicencasResponse
{
    /**
     * A boxed Long, so a missing return element leaves it null. Unboxing it without a check would
     * throw a NullPointerException.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.Long _return;

    public RetornarQuantidadeLicencasResponse()
    {
        super();
    }

    /**
     * Getter return
     * 
     * @return the _return
     */
    public java.lang.Long getReturn()
    {
        return _return;
    }

    /**
     * Setter return
     * 
     * @param _return
     *            the _return to set
     */
    public void setReturn(java.lang.Long _return)
    {
        this._return = _return;
    }
}
