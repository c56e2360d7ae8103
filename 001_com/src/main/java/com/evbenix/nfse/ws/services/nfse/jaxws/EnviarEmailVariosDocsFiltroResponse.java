/*
 * Declares a JAXB root element in the service namespace that has no child content, since the class
 * has no fields for field-based binding to map.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailVariosDocsFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "enviarEmailVariosDocsFiltroResponse", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class EnviarEmailVariosDocsFiltroResponse {
}
