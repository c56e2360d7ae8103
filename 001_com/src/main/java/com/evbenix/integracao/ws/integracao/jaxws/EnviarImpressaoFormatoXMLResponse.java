/*
 * Binds the childless element enviarImpressaoFormatoXMLResponse in the service namespace; an
 * instance marshals to that empty element and carries no values.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarImpressaoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarImpressaoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarImpressaoFormatoXMLResponse {


}
