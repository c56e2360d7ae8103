/*
 * Field-less request class for the getImpressorasDisponiveis element. Marshalling produces an
 * empty element, unmarshalling needs no content, and only the root name matters.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getImpressorasDisponiveis", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getImpressorasDisponiveis", namespace = "http://print.ws.sped.evbenix.com/")
public class GetImpressorasDisponiveis {


}
