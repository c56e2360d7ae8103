/*
 * JAXB request wrapper for FilaWS.desativaFila, holding the single Integer the operation takes.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
   name = "desativaFila",
   propOrder = {"arg0"}
)
public class DesativaFila {
   // Maps to the arg0 element that desativaFila declares through @WebParam, so the name must stay
   // arg0.
   protected Integer arg0;

   public Integer getArg0() {
      return this.arg0;
   }

   public void setArg0(Integer value) {
      this.arg0 = value;
   }
}
