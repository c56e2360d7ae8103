/*
 * Binds an empty retornarVersaoJVM element. The class declares no fields, so the message carries
 * no child elements.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarVersaoJVM", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarVersaoJVM", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class RetornarVersaoJVM {


}
