/*
 * Wraps the string reply of retornaMunicipioEstado in a single unqualified return element under
 * the namespaced root.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaMunicipioEstadoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaMunicipioEstadoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaMunicipioEstadoResponse {

  /**
   * Field access binds retorno directly to the return element; a null retorno produces no element
   * on marshalling.
   */
  @XmlElement(name = "return", namespace = "")
  private String retorno;

  /**
   * JAXB calls this constructor before filling fields when unmarshalling.
   */
  public RetornaMunicipioEstadoResponse() {
    super();
  }

  public String getReturn() {
    return this.retorno;
  }

  public void setReturn(String retorno) {
    this.retorno = retorno;
  }

}
