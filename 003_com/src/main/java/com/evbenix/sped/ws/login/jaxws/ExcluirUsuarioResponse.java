/*
 * Empty root element excluirUsuarioResponse in the login namespace; it has no fields, so it
 * marshals to an empty element that only reports completion.
 */
package com.evbenix.sped.ws.login.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirUsuarioResponse", namespace = "http://login.ws.sped.evbenix.com/")
@XmlRootElement(name = "excluirUsuarioResponse", namespace = "http://login.ws.sped.evbenix.com/")
public class ExcluirUsuarioResponse {

}
