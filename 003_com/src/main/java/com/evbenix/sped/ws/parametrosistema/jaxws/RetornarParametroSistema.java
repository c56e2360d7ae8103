/*
 * Binds the element retornarParametroSistema in the parametrosistema namespace. It has no fields,
 * so it marshals as an empty element that carries no values.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarParametroSistema", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroSistema", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class RetornarParametroSistema {

}
