package com.evbenix.sped.ws.sistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JavaClass for retornarLogSistema complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogSistema", namespace = "http://sistema.ws.sped.evbenix.com/")
@XmlRootElement(name = "retornarLogSistema", namespace = "http://sistema.ws.sped.evbenix.com/")
public class RetornarLogSistema {

}
