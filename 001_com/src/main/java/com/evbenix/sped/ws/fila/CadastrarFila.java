/*
 * JAXB request wrapper for FilaWS.cadastrarFila, holding the one Fila sent to the service.
 */
package com.evbenix.sped.ws.fila;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
   name = "cadastrarFila",
   propOrder = {"fila"}
)
public class CadastrarFila {
   // Marshalled as the fila element that cadastrarFila names through @WebParam.
   protected Fila fila;

   public Fila getFila() {
      return this.fila;
   }

   public void setFila(Fila value) {
      this.fila = value;
   }
}
