/*
 * Binds ativaEmitenteResponse, an element with no fields. It marshals as an empty element in the
 * emitente namespace and carries no data at all.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ativaEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativaEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class AtivaEmitenteResponse {


}
