/*
 * Binds definirCertificadoA1Response, a field-less counterpart to DefinirCertificadoA1. It
 * marshals to a bare root element in the emitente namespace and holds no data.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "definirCertificadoA1Response", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA1Response", namespace = "http://emitente.ws.sped.evbenix.com/")
public class DefinirCertificadoA1Response {


}
