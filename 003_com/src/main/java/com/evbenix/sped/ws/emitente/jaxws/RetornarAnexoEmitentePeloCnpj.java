/*
 * Binds the retornarAnexoEmitentePeloCnpj request, whose single unqualified cnpj element holds a
 * Long.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAnexoEmitentePeloCnpj", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAnexoEmitentePeloCnpj", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAnexoEmitentePeloCnpj {

  /**
   * As a Long, the number is written as plain digits, so leading zeros never appear in the XML
   * text; the element name is lowercase cnpj.
   */
  @XmlElement(name = "cnpj", namespace = "")
  private Long cnpj;

  public RetornarAnexoEmitentePeloCnpj() {
    super();
  }

  public Long getCnpj() {
    return this.cnpj;
  }

  public void setCnpj(Long cnpj) {
    this.cnpj = cnpj;
  }

}
