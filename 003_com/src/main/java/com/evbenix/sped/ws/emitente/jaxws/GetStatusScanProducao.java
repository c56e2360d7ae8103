/*
 * Binds the empty request element getStatusScanProducao in the emitente namespace; it has no
 * fields, so the request sends no arguments and marshals to a bare element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStatusScanProducao", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "getStatusScanProducao", namespace = "http://emitente.ws.sped.evbenix.com/")
public class GetStatusScanProducao {


}
