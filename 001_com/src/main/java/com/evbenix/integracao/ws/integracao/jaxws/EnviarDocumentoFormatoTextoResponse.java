/*
 * Binds the element enviarDocumentoFormatoTextoResponse; with no fields, it marshals to an empty
 * element and unmarshalling gives an instance with nothing to read.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarDocumentoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarDocumentoFormatoTextoResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarDocumentoFormatoTextoResponse {


}
