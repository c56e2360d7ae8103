/*
 * An empty JAXB root element sincronizarResponse. Having no fields, it marshals to an element with
 * no content.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "sincronizarResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sincronizarResponse", namespace = "http://licenca.ws.sped.evbenix.com/")
public class SincronizarResponse
{
    /**
     * JAXB uses this constructor to create the instance when unmarshalling.
     */
    public SincronizarResponse()
    {
        super();
    }
}
