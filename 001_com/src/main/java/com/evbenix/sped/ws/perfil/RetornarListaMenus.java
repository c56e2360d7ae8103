/*
 * Empty JAXB type bound to retornarListaMenus, so the message carries no child elements.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarListaMenus")
public class RetornarListaMenus {

}
