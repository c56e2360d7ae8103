/*
 * Declares the empty reply element excluirEmitenteResponse in the emitente namespace; with no
 * fields it marshals to an element with no children and returns no data.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "excluirEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class ExcluirEmitenteResponse {


}
