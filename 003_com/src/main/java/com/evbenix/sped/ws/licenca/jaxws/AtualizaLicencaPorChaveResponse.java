/*
 * An empty JAXB root element named atualizaLicencaPorChaveResponse in the licenca namespace. It
 * has no fields, so it marshals to an element with no children and unmarshals no content.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "atualizaLicencaPorChaveResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizaLicencaPorChaveResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class AtualizaLicencaPorChaveResponse
{
    /**
     * JAXB needs this no-argument constructor to create instances when unmarshalling.
     */
    public AtualizaLicencaPorChaveResponse()
    {
        super();
    }
}
