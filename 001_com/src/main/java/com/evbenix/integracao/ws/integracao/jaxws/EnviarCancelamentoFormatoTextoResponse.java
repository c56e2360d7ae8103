/*
 * Binds the element enviarCancelamentoFormatoTextoResponse, which has no fields, so marshalling
 * writes that element with no children and unmarshalling yields an instance holding no data.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamentoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarCancelamentoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarCancelamentoFormatoTextoResponse {


}
