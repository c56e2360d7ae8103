/*
 * Carries the retornaUfs reply as a list of Uf objects, one unqualified return element per item.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Uf;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retornaUfsResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaUfsResponse", namespace = "http://emitente.ws.sped.evbenix.com/")
public class RetornaUfsResponse {

  /**
   * Each list entry is marshalled as its own repeated return element, so a reply with three
   * entries yields three sibling return elements.
   */
  @XmlElement(name = "return", namespace = "")
  private List<Uf> retorno;

  public RetornaUfsResponse() {
    super();
  }

  public List<Uf> getReturn() {
    return this.retorno;
  }

  public void setReturn(List<Uf> retorno) {
    this.retorno = retorno;
  }

}
