/*
 * Carries the retornaNumeroLote reply as a Long in an unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaNumeroLoteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaNumeroLoteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaNumeroLoteResponse {

  /**
   * Named retorno because return is reserved in Java; Long holds values above 2,147,483,647 that
   * Integer cannot, and it is null when the reply omits the element.
   */
  @XmlElement(name = "return", namespace = "")
  private Long retorno;

  public RetornaNumeroLoteResponse() {
    super();
  }

  public Long getReturn() {
    return this.retorno;
  }

  public void setReturn(Long retorno) {
    this.retorno = retorno;
  }

}
