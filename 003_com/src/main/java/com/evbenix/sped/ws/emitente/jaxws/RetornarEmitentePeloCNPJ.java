/*
 * Binds the retornarEmitentePeloCNPJ request, carrying one Long in an unqualified element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarEmitentePeloCNPJ", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentePeloCNPJ", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarEmitentePeloCNPJ {

  /**
   * The element is named CNPJ in capitals, unlike the lowercase cnpj used by
   * retornarAnexoEmitentePeloCnpj; XML names are case-sensitive, so the two are not
   * interchangeable.
   */
  @XmlElement(name = "CNPJ", namespace = "")
  private Long cnpj;

  public RetornarEmitentePeloCNPJ() {
    super();
  }

  public Long getCnpj() {
    return this.cnpj;
  }

  public void setCnpj(Long cnpj) {
    this.cnpj = cnpj;
  }

}
