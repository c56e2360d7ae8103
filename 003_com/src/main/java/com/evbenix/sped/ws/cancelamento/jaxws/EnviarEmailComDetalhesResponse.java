/*
 * Empty JAXB wrapper for the reply of enviarEmailComDetalhes in the cancelamento namespace, so the
 * operation answers with an element that carries no return value.
 */
package com.evbenix.sped.ws.cancelamento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "enviarEmailComDetalhesResponse", namespace = "http://cancelamento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailComDetalhesResponse", namespace = "http://cancelamento.ws.sped.evbenix.com/")
public class EnviarEmailComDetalhesResponse {


}
