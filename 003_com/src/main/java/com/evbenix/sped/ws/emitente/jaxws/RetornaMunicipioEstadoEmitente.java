/*
 * Binds the retornaMunicipioEstadoEmitente request element carrying one unqualified codigoEmitente
 * child; JAXB maps the field directly, so the getter and setter serve only Java callers.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaMunicipioEstadoEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaMunicipioEstadoEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaMunicipioEstadoEmitente {

  /**
   * Integer rather than int lets an omitted codigoEmitente element stay null instead of turning
   * into zero.
   */
  @XmlElement(name = "codigoEmitente", namespace = "")
  private Integer codigoEmitente;

  public RetornaMunicipioEstadoEmitente() {
    super();
  }

  public Integer getCodigoEmitente() {
    return this.codigoEmitente;
  }

  public void setCodigoEmitente(Integer codigoEmitente) {
    this.codigoEmitente = codigoEmitente;
  }

}
