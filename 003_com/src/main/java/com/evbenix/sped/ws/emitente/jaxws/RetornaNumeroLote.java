/*
 * Binds the retornaNumeroLote request, whose only content is the unqualified codigoEmitente
 * element read from and written to the field.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaNumeroLote", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaNumeroLote", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaNumeroLote {

  /**
   * Integer lets the element be absent, which leaves the field null rather than 0.
   */
  @XmlElement(name = "codigoEmitente", namespace = "")
  private Integer codigoEmitente;

  /**
   * JAXB needs this public no-argument constructor to unmarshal the request.
   */
  public RetornaNumeroLote() {
    super();
  }

  public Integer getCodigoEmitente() {
    return this.codigoEmitente;
  }

  public void setCodigoEmitente(Integer codigoEmitente) {
    this.codigoEmitente = codigoEmitente;
  }

}
