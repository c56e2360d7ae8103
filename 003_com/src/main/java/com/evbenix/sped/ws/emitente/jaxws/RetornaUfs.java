/*
 * Binds the retornaUfs request as an empty root element in the emitente namespace, so the call
 * takes no parameters; the implicit default constructor is enough for JAXB.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaUfs", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaUfs", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaUfs {}
