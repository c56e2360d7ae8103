/*
 * JAXB wrapper for the cadastrarAutenticacaoResponse element in the authentication namespace.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * It has no fields, so the response element is always empty.
 */
@XmlRootElement(name = "cadastrarAutenticacaoResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarAutenticacaoResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
public class CadastrarAutenticacaoResponse {


}
