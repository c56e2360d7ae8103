/*
 * Binds enviarDocumentoFormatoTextoPorNomeResponse as an element without children or attributes,
 * so marshalling an instance produces just that empty root element in the service namespace.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarDocumentoFormatoTextoPorNomeResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarDocumentoFormatoTextoPorNomeResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarDocumentoFormatoTextoPorNomeResponse {


}
