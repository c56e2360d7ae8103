/*
 * Empty JAXB root element alterarSenhaResponse in the login namespace; it has no fields, so it
 * marshals to an empty element that only marks the call's completion.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterarSenhaResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "alterarSenhaResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class AlterarSenhaResponse {

}
