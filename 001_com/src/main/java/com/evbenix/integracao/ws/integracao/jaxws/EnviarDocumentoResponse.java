/*
 * Binds the element enviarDocumentoResponse, which declares no fields, so it marshals as an empty
 * element and carries no values.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarDocumentoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarDocumentoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarDocumentoResponse {


}
