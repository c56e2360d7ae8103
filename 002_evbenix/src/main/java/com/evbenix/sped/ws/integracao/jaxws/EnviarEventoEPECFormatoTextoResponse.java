/*
 * Binds a root XML element that has no fields. Every instance marshals to the same empty element,
 * and unmarshalling one yields no data.
 */
package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "enviarEventoEPECFormatoTextoResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoEPECFormatoTextoResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class EnviarEventoEPECFormatoTextoResponse {

}
