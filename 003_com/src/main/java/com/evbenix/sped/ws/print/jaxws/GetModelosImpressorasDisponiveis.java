/*
 * Request class for getModelosImpressorasDisponiveis with no fields. It marshals to an empty
 * element, so only its root name and namespace identify it.
 */
package com.evbenix.sped.ws.print.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getModelosImpressorasDisponiveis", namespace = "http://print.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getModelosImpressorasDisponiveis", namespace = "http://print.ws.sped.evbenix.com/")
public class GetModelosImpressorasDisponiveis {


}
