/*
 * Binds the retornarAnexoEmitente request, carrying one unqualified codigo element mapped straight
 * from the Integer field.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAnexoEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAnexoEmitente {

  /**
   * Integer lets codigo be absent; JAXB then leaves the field null, so callers reading getCodigo
   * must handle null.
   */
  @XmlElement(name = "codigo", namespace = "")
  private Integer codigo;

  /**
   * Public no-argument constructor required for unmarshalling.
   */
  public RetornarAnexoEmitente() {
    super();
  }

  public Integer getCodigo() {
    return this.codigo;
  }

  public void setCodigo(Integer codigo) {
    this.codigo = codigo;
  }

}
