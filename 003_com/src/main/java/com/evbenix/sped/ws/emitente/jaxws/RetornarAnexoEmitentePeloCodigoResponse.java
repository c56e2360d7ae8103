/*
 * Carries the retornarAnexoEmitentePeloCodigo reply as one AnexoEmitente in an unqualified return
 * element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.AnexoEmitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAnexoEmitentePeloCodigoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCodigoResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAnexoEmitentePeloCodigoResponse {

  /**
   * Same shape as the CNPJ-based reply; the annotation fixes the element name as return, since
   * JAXB would otherwise use the field name retorno.
   */
  @XmlElement(name = "return", namespace = "")
  private AnexoEmitente retorno;

  /**
   * JAXB creates the instance through this constructor before setting retorno.
   */
  public RetornarAnexoEmitentePeloCodigoResponse() {

    super();
  }

  public AnexoEmitente getReturn() {
    return this.retorno;
  }

  public void setReturn(AnexoEmitente emitente) {
    this.retorno = emitente;
  }

}
