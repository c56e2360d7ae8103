/*
 * Submits an NFSe batch to Simpliss under operation RecepcionarLoteRps, logging and returning the
 * raw reply string.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsRecepcaoLoteNFSeSimpliss extends WSRecepcaoLote {
   private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeSimpliss.class);

   public WsRecepcaoLoteNFSeSimpliss(String url, Emitente emitente) {
            super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe
                     .getModuleName());
   }

   public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException {
      // The caller's header is discarded, so the call always goes out with a null header.
      header = null;
      String ret = this.call(parametro.getEmitente(), header, body, this.getOperationName(), this.getModuleName(), false, MessageType.RECEPCAO, number.toString());
      LOGGER.info("Retorno do webService de recepção de lote Lote " + number + " : " + ret);
      return ret;
   }
}
