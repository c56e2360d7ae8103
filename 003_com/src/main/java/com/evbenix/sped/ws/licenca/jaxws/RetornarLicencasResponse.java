/*
 * A JAXB root element retornarLicencasResponse that carries a list of
 * com.evbenix.sped.model.Licenca. Each list entry becomes its own unqualified return child
 * element, in list order.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarLicencasResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLicencasResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarLicencasResponse
{
    /**
     * Marshalling an empty list produces no return elements, as does a null list.
     */
    @XmlElement(name = "return", namespace = "")
    private List<com.evbenix.sped.model.Licenca> _return;

    public RetornarLicencasResponse()
    {
        super();
    }

    /**
     * Getter return
     * 
     * @return the _return
     */
    public List<com.evbenix.sped.model.Licenca> getReturn()
    {
        return _return;
    }

    /**
     * Setter return
     * 
     * @param _return
     *            the _return to set
     */
    public void setReturn(List<com.evbenix.sped.model.Licenca> _return)
    {
        this._return = _return;
    }
}
