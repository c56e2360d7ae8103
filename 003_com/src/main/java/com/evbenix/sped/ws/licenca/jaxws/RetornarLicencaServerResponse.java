/*
 * A JAXB root element retornarLicencaServerResponse that wraps a single
 * com.evbenix.sped.model.Licenca in an unqualified return child element. JAXB binds the field
 * directly, and the accessors let Java code read or replace it.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarLicencaServerResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencaServerResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarLicencaServerResponse
{
    /**
     * The empty namespace keeps return unqualified. The underscore avoids the Java keyword.
     */
    @XmlElement(name = "return", namespace = "")
    private com.evbenix.sped.model.Licenca _return;

    public RetornarLicencaServerResponse()
    {
        super();
    }

    /**
     * Getter return
     * 
     * @return the _return
     */
    public com.evbenix.sped.model.Licenca getReturn()
    {
        return _return;
    }

    /**
     * Setter return
     * 
     * @param _return
     *            the _return to set
     */
    public void setReturn(com.evbenix.sped.model.Licenca _return)
    {
        this._return = _return;
    }
}
