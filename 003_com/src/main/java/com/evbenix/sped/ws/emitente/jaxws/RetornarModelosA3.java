/*
 * JAXB binding for the retornarModelosA3 element. It has no fields, so it marshals as an empty
 * element in the service namespace and the call carries no parameters.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarModelosA3",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarModelosA3",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
public class RetornarModelosA3 {
}
