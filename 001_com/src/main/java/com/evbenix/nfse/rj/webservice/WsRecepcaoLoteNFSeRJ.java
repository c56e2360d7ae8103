/*
 * Lot-reception client that passes all NFS-e document types, the Nfse service and the
 * RecepcionarLoteRps operation to the generic reception logic.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class WsRecepcaoLoteNFSeRJ extends WSRecepcaoLote 
{
  public WsRecepcaoLoteNFSeRJ(String url, Emitente emitente){
	super(url, emitente, EnNFSeDocumentType.ALL, "Nfse", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
  }

}
