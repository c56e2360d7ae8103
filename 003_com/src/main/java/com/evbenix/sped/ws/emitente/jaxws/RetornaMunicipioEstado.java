/*
 * Binds the retornaMunicipioEstado request element, whose single child codigoUF JAXB reads and
 * writes straight from the field because access is FIELD.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaMunicipioEstado", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaMunicipioEstado", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaMunicipioEstado {

  /**
   * The empty namespace leaves codigoUF unqualified inside the namespaced root; because it is an
   * Integer, a missing element leaves it null.
   */
  @XmlElement(name = "codigoUF", namespace = "")
  private Integer codigoUF;

  /**
   * JAXB calls this public no-argument constructor before filling the field.
   */
  public RetornaMunicipioEstado() {
    super();
  }

  public Integer getCodigoUF() {
    return this.codigoUF;
  }

  public void setCodigoUF(Integer codigoUF) {
    this.codigoUF = codigoUF;
  }

}
