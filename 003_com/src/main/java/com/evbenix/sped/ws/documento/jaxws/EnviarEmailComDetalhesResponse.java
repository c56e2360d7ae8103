/*
 * Empty JAXB wrapper for the reply of enviarEmailComDetalhes in the documento namespace, so the
 * operation answers with an element carrying no value.
 */
package com.evbenix.sped.ws.documento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "enviarEmailComDetalhesResponse", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailComDetalhesResponse", namespace = "http://documento.ws.sped.evbenix.com/")
public class EnviarEmailComDetalhesResponse {


}
