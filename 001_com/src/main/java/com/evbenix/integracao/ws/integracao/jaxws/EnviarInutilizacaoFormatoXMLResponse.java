/*
 * Empty JAXB reply element for enviarInutilizacaoFormatoXML; with no fields to bind, marshalling
 * yields a bare element that carries no data.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access is declared, but there are no fields, so nothing beyond the element itself is
 * written or read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarInutilizacaoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "enviarInutilizacaoFormatoXMLResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class EnviarInutilizacaoFormatoXMLResponse {


}
