/*
 * Empty response wrapper for retornarEventoERP: its reply element has no children, so that
 * operation returns no value.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEventoERPResponse", namespace = "http://evento.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarEventoERPResponse", namespace = "http://evento.ws.sped.evbenix.com/")
public class RetornarEventoERPResponse {

}
