/*
 * Binds the element enviarEventoFormatoTextoResponse; lacking fields, it maps to an empty element
 * in the service namespace with nothing to read.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarEventoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarEventoFormatoTextoResponse {


}
