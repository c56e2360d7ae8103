/*
 * Binds the element retornarParametros in the parametroemitente namespace. It has no fields, so it
 * always marshals as an empty element and carries no values.
 */
package com.evbenix.sped.ws.parametroemitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametros", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametros", namespace = "http://parametroemitente.ws.sped.evbenix.com/")
public class RetornarParametros {

}
