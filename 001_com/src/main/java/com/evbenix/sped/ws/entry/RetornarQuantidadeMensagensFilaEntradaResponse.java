/*
 * JAXB response wrapper for retornarQuantidadeMensagensFilaEntrada, holding one Integer result.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
   name = "retornarQuantidadeMensagensFilaEntradaResponse",
   propOrder = {"_return"}
)
public class RetornarQuantidadeMensagensFilaEntradaResponse {
   // The underscore keeps the field name off the Java keyword, while the XML element is still
   // named return. A null Integer means the element was absent.
   @XmlElement(
      name = "return"
   )
   protected Integer _return;

   public Integer getReturn() {
      return this._return;
   }

   public void setReturn(Integer value) {
      this._return = value;
   }
}
