/*
 * Binds a root XML element whose unqualified return child carries a boolean, read through
 * isReturn, the JavaBeans form of a boolean getter.
 */
package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "isPublishResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isPublishResponse", namespace = "http://integracao.ws.sped.evbenix.com/")
public class IsPublishResponse {

  /**
   * As a primitive, the field defaults to false, so an absent return element unmarshals the same
   * as an explicit false.
   */
  @XmlElement(name = "return", namespace = "")
  private boolean _return;

  /**
   * 
   * @return
   *     returns boolean
   */
  public boolean isReturn() {
    return this._return;
  }

  /**
   * 
   * @param _return
   *     the value for the _return property
   */
  public void setReturn(boolean _return) {
    this._return = _return;
  }

}
