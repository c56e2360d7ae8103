/*
 * Holds the reply to retornaMunicipioEstadoEmitente as one unqualified child element named return,
 * holding a string.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaMunicipioEstadoEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaMunicipioEstadoEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaMunicipioEstadoEmitenteResponse {

  /**
   * The element is called return, a Java keyword, so the field is retorno while the accessors keep
   * the Return name.
   */
  @XmlElement(name = "return", namespace = "")
  private String retorno;

  public RetornaMunicipioEstadoEmitenteResponse() {
    super();
  }

  /**
   * A null value marshals with no return element at all, since the element is not nillable.
   */
  public String getReturn() {
    return this.retorno;
  }

  public void setReturn(String retorno) {
    this.retorno = retorno;
  }

}
