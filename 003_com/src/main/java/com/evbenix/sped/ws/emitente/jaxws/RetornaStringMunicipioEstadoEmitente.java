/*
 * Binds the retornaStringMunicipioEstadoEmitente request element, carrying one unqualified
 * codigoEmitente child mapped directly from the field.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element name must match the incoming document exactly, because JAXB uses that name to
 * pick this class when unmarshalling.
 */
@XmlRootElement(name = "retornaStringMunicipioEstadoEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaStringMunicipioEstadoEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaStringMunicipioEstadoEmitente {

  /**
   * Integer, so an absent codigoEmitente reads as null.
   */
  @XmlElement(name = "codigoEmitente", namespace = "")
  private Integer codigoEmitente;

  public RetornaStringMunicipioEstadoEmitente() {
    super();
  }

  public Integer getCodigoEmitente() {
    return this.codigoEmitente;
  }

  public void setCodigoEmitente(Integer codigoEmitente) {
    this.codigoEmitente = codigoEmitente;
  }

}
