/*
 * Binds enviarEventoFormatoXMLResponse as an element with no children, so marshalling an instance
 * writes only that empty element and no values.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarEventoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarEventoFormatoXMLResponse {


}
