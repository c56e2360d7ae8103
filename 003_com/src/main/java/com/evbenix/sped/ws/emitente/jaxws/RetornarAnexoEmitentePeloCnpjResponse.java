/*
 * Carries the retornarAnexoEmitentePeloCnpj reply, a single AnexoEmitente object, inside an
 * unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.AnexoEmitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAnexoEmitentePeloCnpjResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCnpjResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAnexoEmitentePeloCnpjResponse {

  /**
   * The AnexoEmitente is written as the children of return according to that type's own binding; a
   * null retorno yields no return element.
   */
  @XmlElement(name = "return", namespace = "")
  private AnexoEmitente retorno;

  public RetornarAnexoEmitentePeloCnpjResponse() {
    super();
  }

  public AnexoEmitente getReturn() {
    return this.retorno;
  }

  /**
   * The parameter is called emitente, but its value simply becomes retorno.
   */
  public void setReturn(AnexoEmitente emitente) {
    this.retorno = emitente;
  }

}
