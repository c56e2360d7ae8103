/*
 * Maps the reply element removerPerfilResponse, which has no fields, so the reply carries nothing
 * but the empty element in the service namespace.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "removerPerfilResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removerPerfilResponse", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RemoverPerfilResponse {

}
