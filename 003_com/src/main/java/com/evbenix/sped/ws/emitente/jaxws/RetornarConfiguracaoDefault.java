/*
 * Binds the retornarConfiguracaoDefault request with three unqualified children, modelo,
 * slotListIndex and codigoEmitente, written in that order. JAXB maps the fields directly, so the
 * accessors serve Java callers only.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder list must name exactly these three fields; adding a field without listing it, or
 * listing one that does not exist, makes JAXB reject the class.
 */
@XmlRootElement(name = "retornarConfiguracaoDefault", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarConfiguracaoDefault", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "modelo", "slotListIndex", "codigoEmitente"})
public class RetornarConfiguracaoDefault {

  @XmlElement(name = "modelo", namespace = "")
  private String modelo;
  // Integer, so an omitted slotListIndex stays null rather than 0.
  @XmlElement(name = "slotListIndex", namespace = "")
  private Integer slotListIndex;
  @XmlElement(name = "codigoEmitente", namespace = "")
  private Integer codigoEmitente;

  public RetornarConfiguracaoDefault() {
    super();
  }

  public String getModelo() {
    return this.modelo;
  }

  public void setModelo(String modelo) {
    this.modelo = modelo;
  }

  public Integer getSlotListIndex() {
    return this.slotListIndex;
  }

  public void setSlotListIndex(Integer slotListIndex) {
    this.slotListIndex = slotListIndex;
  }

  public Integer getCodigoEmitente() {
    return this.codigoEmitente;
  }

  public void setCodigoEmitente(Integer codigoEmitente) {
    this.codigoEmitente = codigoEmitente;
  }

}
