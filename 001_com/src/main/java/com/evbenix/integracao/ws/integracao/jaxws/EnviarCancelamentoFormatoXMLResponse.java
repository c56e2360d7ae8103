/*
 * Binds the childless element enviarCancelamentoFormatoXMLResponse in the service namespace, so an
 * instance marshals to that empty element and carries no values either way.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamentoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarCancelamentoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarCancelamentoFormatoXMLResponse {


}
