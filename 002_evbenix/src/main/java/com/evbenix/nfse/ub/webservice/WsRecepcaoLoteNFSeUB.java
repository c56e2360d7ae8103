/*
 * Sets up lot reception for this provider: the generic WSRecepcaoLote with every document type,
 * the LoteRpsService service and the enviar operation under the NFSe module.
 */
package com.evbenix.nfse.ub.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public final class WsRecepcaoLoteNFSeUB extends WSRecepcaoLote {

  public WsRecepcaoLoteNFSeUB(String url, Emitente emitente) {

    super(url, emitente, EnNFSeDocumentType.ALL, "LoteRpsService", "enviar", Produto.NFSe.getModuleName());

  }

}
