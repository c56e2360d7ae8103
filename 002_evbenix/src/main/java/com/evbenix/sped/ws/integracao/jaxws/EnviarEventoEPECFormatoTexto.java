/*
 * Binds a namespaced root XML element to this bean, with two unqualified children, codigoFila and
 * conteudo. Field access means JAXB reads and writes the two fields directly, so the getters and
 * setters serve Java callers only.
 */
package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "enviarEventoEPECFormatoTexto", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEventoEPECFormatoTexto", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
  "codigoFila",
  "conteudo"
})
public class EnviarEventoEPECFormatoTexto {

  @XmlElement(name = "codigoFila", namespace = "")
  private Integer codigoFila;

  @XmlElement(name = "conteudo", namespace = "")
  private String conteudo;

  /**
   * 
   * @return
   *     returns Integer
   */
  public Integer getCodigoFila() {
    return this.codigoFila;
  }

  /**
   * 
   * @param codigoFila
   *     the value for the codigoFila property
   */
  public void setCodigoFila(Integer codigoFila) {
    this.codigoFila = codigoFila;
  }

  /**
   * 
   * @return
   *     returns String
   */
  public String getConteudo() {
    return this.conteudo;
  }

  /**
   * 
   * @param conteudo
   *     the value for the conteudo property
   */
  public void setConteudo(String conteudo) {
    this.conteudo = conteudo;
  }

}
