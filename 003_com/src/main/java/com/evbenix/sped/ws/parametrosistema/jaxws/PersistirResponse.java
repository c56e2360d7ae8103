/*
 * Binds the element persistirResponse in the parametrosistema namespace. It has no fields, so it
 * marshals as an empty element and carries no data.
 */
package com.evbenix.sped.ws.parametrosistema.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "persistirResponse", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistirResponse", namespace = "http://parametrosistema.ws.sped.evbenix.com/")
public class PersistirResponse {

}
