/*
 * A JAXB root element retornarDocumentosEmitidosNoMes that carries a single Integer argument as
 * the child element arg0. With field access, JAXB reads and writes the field directly, not through
 * the accessors.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarDocumentosEmitidosNoMes", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEmitidosNoMes", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarDocumentosEmitidosNoMes
{
    /**
     * The value is boxed, so it can be null, and JAXB then leaves out the arg0 element when
     * marshalling. The element is unqualified because its namespace is empty.
     */
    @XmlElement(name = "arg0", namespace = "")
    private java.lang.Integer arg0;

    public RetornarDocumentosEmitidosNoMes()
    {
        super();
    }

    /**
     * Getter arg0
     * 
     * @return the arg0
     */
    public java.lang.Integer getArg0()
    {
        return arg0;
    }

    /**
     * Setter arg0
     * 
     * @param value the arg0 to set
     */
    public void setArg0(java.lang.Integer value)
    {
        this.arg0 = value;
    }
}
