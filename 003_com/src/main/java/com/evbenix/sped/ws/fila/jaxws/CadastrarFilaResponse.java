/*
 * Empty JAXB wrapper for the cadastrarFilaResponse element, whose XML body has no child elements,
 * so the reply carries no value.
 */
package com.evbenix.sped.ws.fila.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarFilaResponse", namespace = "http://fila.ws.sped.evbenix.com/")
@XmlRootElement(name = "cadastrarFilaResponse", namespace = "http://fila.ws.sped.evbenix.com/")
public class CadastrarFilaResponse {

}
