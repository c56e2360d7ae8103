/*
 * Maps the reply element cadastrarPerflResponse, which has no fields, so the marshalled reply is
 * only the empty element in the service namespace.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cadastrarPerflResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarPerflResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
public class CadastrarPerflResponse {

}
