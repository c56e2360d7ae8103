/*
 * Binds the request element getAvailableSchemaPackages in the emitente namespace; having no
 * fields, the request carries no arguments and marshals to an element with no children.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAvailableSchemaPackages", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getAvailableSchemaPackages", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetAvailableSchemaPackages {


}
