/*
 * Defines the JAXB root element replicarCertificadoResponse in the emitente namespace with no
 * child elements, so the reply carries nothing beyond its presence.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "replicarCertificadoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replicarCertificadoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class ReplicarCertificadoResponse {

  /**
   * JAXB needs this public no-argument constructor to create the object when unmarshalling.
   */
  public ReplicarCertificadoResponse() {
    super();
  }

}
