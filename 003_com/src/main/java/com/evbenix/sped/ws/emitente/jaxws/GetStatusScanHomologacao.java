/*
 * Binds the empty request element getStatusScanHomologacao in the emitente namespace; with no
 * fields, the call passes no arguments and the XML element has no children.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusScanHomologacao", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatusScanHomologacao", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetStatusScanHomologacao {


}
