/*
 * Empty JAXB wrapper for the start operation's response element. It carries no value, since the
 * operation returns nothing to the caller.
 */
package com.evbenix.bootstrap.ws.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "iniciarSistemaResponse", namespace = "http://ws.bootstrap.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iniciarSistemaResponse", namespace = "http://ws.bootstrap.evbenix.com/")
public class IniciarSistemaResponse
{
}
