/*
 * Binds the retornarAliases request, which carries two unqualified string elements, senha and
 * configuracao, in that fixed order.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder on the type places senha before configuracao in the XML; renaming either field
 * without updating that list makes JAXB reject the class.
 */
@XmlRootElement(name = "retornarAliases", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAliases", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "senha", "configuracao"})
public class RetornarAliases {

  // Both elements are plain strings, and a null value is left out of the XML.
  @XmlElement(name = "senha", namespace = "")
  private String senha;
  @XmlElement(name = "configuracao", namespace = "")
  private String configuracao;

  public RetornarAliases() {
    super();
  }

  public String getSenha() {
    return this.senha;
  }

  public void setSenha(String senha) {
    this.senha = senha;
  }

  public String getConfiguracao() {
    return this.configuracao;
  }

  public void setConfiguracao(String configuracao) {
    this.configuracao = configuracao;
  }

}
