/*
 * An empty JAXB root element sincronizar in the licenca namespace. It has no fields, so no
 * arguments are marshalled.
 */
package com.evbenix.sped.ws.licenca.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "sincronizar", namespace = "http://licenca.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sincronizar", namespace = "http://licenca.ws.sped.evbenix.com/")
public class Sincronizar
{
    /**
     * JAXB needs a no-argument constructor for reflective creation.
     */
    public Sincronizar()
    {
        super();
    }
}
