/*
 * Maps the enviarEventoEPECResponse element, which has no content: with no fields present, JAXB
 * writes an empty element in the evento namespace.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "enviarEventoEPECResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoEPECResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class EnviarEventoEPECResponse {


}
