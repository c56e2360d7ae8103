/*
 * Carries the retornarAliases reply as a list of CertificadoA3 objects, each emitted as its own
 * unqualified return element.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.CertificadoA3;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornarAliasesResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAliasesResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornarAliasesResponse {

  /**
   * The element is named return, a reserved word, so the field is retorno; the layout of each item
   * follows the CertificadoA3 type's own binding.
   */
  @XmlElement(name = "return", namespace = "")
  private List<CertificadoA3> retorno;

  public RetornarAliasesResponse() {
    super();
  }

  public List<CertificadoA3> getReturn() {
    return this.retorno;
  }

  public void setReturn(List<CertificadoA3> retorno) {
    this.retorno = retorno;
  }

}
