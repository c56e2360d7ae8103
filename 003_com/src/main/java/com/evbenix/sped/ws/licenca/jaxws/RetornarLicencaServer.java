/*
 * A JAXB root element retornarLicencaServer that carries one Integer argument in an unqualified
 * child element arg0. It is read and written by direct field access.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarLicencaServer", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencaServer", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarLicencaServer
{
	/**
	 * Null means no arg0 element is written when marshalling. The value is stored with no range or
	 * sign check.
	 */
	@XmlElement(name = "arg0", namespace = "")
	private java.lang.Integer arg0;

    public RetornarLicencaServer()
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
     * @param arg0 the arg0 to set
     */
    public void setArg0(java.lang.Integer arg0)
    {
        this.arg0 = arg0;
    }
}
