/*
 * JAXB wrapper for the excluirAutenticacaoResponse element; with no fields, the reply carries no
 * content.
 */
package com.evbenix.sped.ws.authentication.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "excluirAutenticacaoResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirAutenticacaoResponse", namespace = "http://authentication.ws.sped.evbenix.com/")
public class ExcluirAutenticacaoResponse {


}
