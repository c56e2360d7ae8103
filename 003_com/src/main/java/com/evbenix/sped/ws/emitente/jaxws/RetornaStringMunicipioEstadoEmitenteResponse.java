/*
 * Carries the string reply of retornaStringMunicipioEstadoEmitente in a single unqualified return
 * element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaStringMunicipioEstadoEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaStringMunicipioEstadoEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaStringMunicipioEstadoEmitenteResponse {

  /**
   * The XML name return cannot be a Java field name, so the field is retorno; under FIELD access
   * JAXB bypasses getReturn and setReturn.
   */
  @XmlElement(name = "return", namespace = "")
  private String retorno;

  public RetornaStringMunicipioEstadoEmitenteResponse() {
    super();
  }

  public String getReturn() {
    return this.retorno;
  }

  public void setReturn(String retorno) {
    this.retorno = retorno;
  }

}
