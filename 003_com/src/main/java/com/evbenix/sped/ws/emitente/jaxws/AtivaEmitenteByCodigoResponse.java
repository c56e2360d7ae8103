/*
 * Binds ativaEmitenteByCodigoResponse, which has no fields. Marshalling yields only the bare root
 * element in the emitente namespace, and unmarshalling reads no content from it.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ativaEmitenteByCodigoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ativaEmitenteByCodigoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class AtivaEmitenteByCodigoResponse {


}
