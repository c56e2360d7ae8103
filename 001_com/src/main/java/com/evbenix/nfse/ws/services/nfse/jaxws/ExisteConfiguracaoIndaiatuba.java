/*
 * Binds a JAXB root element in the service namespace that carries no children, so an unmarshalled
 * instance has no state to read.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "existeConfiguracaoIndaiatuba", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
@XmlRootElement(name = "existeConfiguracaoIndaiatuba", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class ExisteConfiguracaoIndaiatuba {
}
