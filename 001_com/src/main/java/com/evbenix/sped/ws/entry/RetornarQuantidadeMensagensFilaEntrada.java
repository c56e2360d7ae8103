/*
 * JAXB request wrapper for the retornarQuantidadeMensagensFilaEntrada call, carrying one
 * EntryFilter as its only child element.
 */
package com.evbenix.sped.ws.entry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
   name = "retornarQuantidadeMensagensFilaEntrada",
   propOrder = {"entryFilter"}
)
public class RetornarQuantidadeMensagensFilaEntrada {
   // JAXB binds this field directly because access is FIELD, and a null filter leaves the element
   // out.
   protected EntryFilter entryFilter;

   public EntryFilter getEntryFilter() {
      return this.entryFilter;
   }

   public void setEntryFilter(EntryFilter value) {
      this.entryFilter = value;
   }
}
