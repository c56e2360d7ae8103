package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarModulo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarModulo", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarModulo", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarModulo {

}
