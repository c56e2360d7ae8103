/*
 * Maps the retornarListaMenus request element, which has no fields, so an empty element in the
 * service namespace is the whole request.
 */
package com.evbenix.sped.ws.perfil.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarListaMenus", namespace = "http://perfil.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarListaMenus", namespace = "http://perfil.ws.sped.evbenix.com/")
public class RetornarListaMenus {

}
