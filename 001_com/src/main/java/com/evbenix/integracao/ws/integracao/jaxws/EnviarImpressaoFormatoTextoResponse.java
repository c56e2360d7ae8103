/*
 * Binds the element enviarImpressaoFormatoTextoResponse, which has no fields, so it marshals to an
 * empty element and unmarshals to an instance with no data.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarImpressaoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarImpressaoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarImpressaoFormatoTextoResponse {


}
