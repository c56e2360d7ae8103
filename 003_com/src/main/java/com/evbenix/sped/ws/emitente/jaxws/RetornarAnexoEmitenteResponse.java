/*
 * Carries the retornarAnexoEmitente reply, one AnexoEmitente wrapped in an unqualified return
 * element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.AnexoEmitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAnexoEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitenteResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAnexoEmitenteResponse {

  /**
   * With FIELD access JAXB reads and writes retorno directly, so logic added to getReturn or
   * setReturn never runs during marshalling.
   */
  @XmlElement(name = "return", namespace = "")
  private AnexoEmitente retorno;

  /**
   * JAXB needs this public no-argument constructor to unmarshal the reply.
   */
  public RetornarAnexoEmitenteResponse() {
    super();
  }

  public AnexoEmitente getReturn() {
    return this.retorno;
  }

  public void setReturn(AnexoEmitente emitente) {
    this.retorno = emitente;
  }

}
