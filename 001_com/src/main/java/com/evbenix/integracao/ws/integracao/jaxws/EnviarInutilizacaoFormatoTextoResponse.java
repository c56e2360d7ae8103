/*
 * Binds the element enviarInutilizacaoFormatoTextoResponse; having no fields, it marshals to an
 * empty element and unmarshals to an instance holding nothing.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarInutilizacaoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarInutilizacaoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarInutilizacaoFormatoTextoResponse {


}
