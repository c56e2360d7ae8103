/*
 * Binds desativaEmitenteResponse, an element with no fields. It marshals as an empty element in
 * the emitente namespace and carries no data.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "desativaEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativaEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class DesativaEmitenteResponse {


}
