/*
 * Empty JAXB wrapper for the reply of enviarEmail in the cancelamento namespace, so that operation
 * answers with an element holding no return value.
 */
package com.evbenix.sped.ws.cancelamento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "enviarEmailResponse", namespace = "http://cancelamento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailResponse", namespace = "http://cancelamento.ws.sped.evbenix.com/")
public class EnviarEmailResponse {


}
