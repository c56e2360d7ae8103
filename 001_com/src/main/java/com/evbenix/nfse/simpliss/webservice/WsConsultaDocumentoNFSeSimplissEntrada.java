/*
 * Same Simpliss document query under another type, adding no behavior.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.sped.model.Emitente;

public class WsConsultaDocumentoNFSeSimplissEntrada extends WsConsultaDocumentoNFSeSimpliss {

   public WsConsultaDocumentoNFSeSimplissEntrada(String url, Emitente emitente) {
      super(url, emitente);
   }
}
