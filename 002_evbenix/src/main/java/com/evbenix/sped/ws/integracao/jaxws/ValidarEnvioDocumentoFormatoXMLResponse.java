/*
 * Binds a root XML element to one String found in its unqualified child named return. Field access
 * means JAXB sets _return without calling setReturn.
 */
package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "validarEnvioDocumentoFormatoXMLResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioDocumentoFormatoXMLResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class ValidarEnvioDocumentoFormatoXMLResponse {

  /**
   * A null _return omits the element on marshalling, and the underscore only sidesteps the keyword
   * return.
   */
  @XmlElement(name = "return", namespace = "")
  private String _return;

  /**
   * 
   * @return
   *     returns String
   */
  public String getReturn() {
    return this._return;
  }

  /**
   * 
   * @param _return
   *     the value for the _return property
   */
  public void setReturn(String _return) {
    this._return = _return;
  }

}
