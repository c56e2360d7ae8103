/*
 * A JAXB root element retornarCodigoInstalacaoResponse that carries one String in a child element
 * named return. Callers read it through getReturn and write it through setReturn.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarCodigoInstalacaoResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarCodigoInstalacaoResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarCodigoInstalacaoResponse
{
    /**
     * The empty namespace makes the child an unqualified return element under the qualified root.
     * The underscore is needed only because return is a Java keyword.
     */
    @XmlElement(name = "return", namespace = "")
    private java.lang.String _return;

    public RetornarCodigoInstalacaoResponse()
    {
        super();
    }

    /**
     * Getter return
     * 
     * @return the _return
     */
    public java.lang.String getReturn()
    {
        return _return;
    }

    /**
     * Setter return
     * 
     * @param _return
     *            the _return to set
     */
    public void setReturn(java.lang.String _return)
    {
        this._return = _return;
    }
}
