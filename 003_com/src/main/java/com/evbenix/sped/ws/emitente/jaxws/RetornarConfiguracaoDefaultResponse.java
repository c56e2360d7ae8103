/*
 * Carries the retornarConfiguracaoDefault reply as a single string in an unqualified return
 * element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarConfiguracaoDefaultResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarConfiguracaoDefaultResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarConfiguracaoDefaultResponse {

  /**
   * Named retorno because return is a Java keyword; when retorno is null the marshalled reply has
   * no return child at all.
   */
  @XmlElement(name = "return", namespace = "")
  private String retorno;

  /**
   * JAXB needs this public no-argument constructor.
   */
  public RetornarConfiguracaoDefaultResponse() {
    super();
  }

  public String getReturn() {
    return this.retorno;
  }

  public void setReturn(String retorno) {
    this.retorno = retorno;
  }

}
