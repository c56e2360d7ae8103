/*
 * Carries the retornarEmitentePeloCNPJ reply, one Emitente object, in an unqualified return
 * element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentePeloCNPJResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCNPJResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarEmitentePeloCNPJResponse {

  /**
   * The Emitente is laid out inside return by its own binding; a null retorno marshals as a reply
   * with no return child.
   */
  @XmlElement(name = "return", namespace = "")
  private Emitente retorno;

  public RetornarEmitentePeloCNPJResponse() {
    super();
  }

  public Emitente getReturn() {
    return this.retorno;
  }

  /**
   * The parameter is named emitente, but the value is stored as retorno unchanged.
   */
  public void setReturn(Emitente emitente) {
    this.retorno = emitente;
  }

}
