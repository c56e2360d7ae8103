/*
 * Maps the enviarCancelamentoResponse element, which has no content: there are no fields, so
 * marshalling writes an empty element in the evento namespace.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "enviarCancelamentoResponse",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamentoResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class EnviarCancelamentoResponse {


}
