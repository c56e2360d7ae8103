/*
 * JAXB request wrapper for FilaWS.ativaFila, holding the single Integer the operation takes.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
   name = "ativaFila",
   propOrder = {"arg0"}
)
public class AtivaFila {
   // Maps to the arg0 element that ativaFila declares through @WebParam. It is null when that
   // element is absent.
   protected Integer arg0;

   public Integer getArg0() {
      return this.arg0;
   }

   public void setArg0(Integer value) {
      this.arg0 = value;
   }
}
