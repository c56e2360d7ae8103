/*
 * JAXB wrapper for the retornarTodos request element; with no fields, the request carries no
 * arguments.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarTodos", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarTodos", namespace = "http://authentication.ws.sped.evbenix.com/")
public class RetornarTodos {


}
