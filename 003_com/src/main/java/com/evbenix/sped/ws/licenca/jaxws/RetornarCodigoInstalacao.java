/*
 * An empty JAXB root element named retornarCodigoInstalacao. Because it has no fields, the
 * marshalled element carries no arguments.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarCodigoInstalacao", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarCodigoInstalacao", namespace = "http://licenca.ws.sped.evbenix.com/")
public class RetornarCodigoInstalacao
{
    /**
     * JAXB needs this no-argument constructor to instantiate the class reflectively.
     */
    public RetornarCodigoInstalacao()
    {
        super();
    }
}
