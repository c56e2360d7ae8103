package com.evbenix.nfse.abaco.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

/**
 * Envia o lote de RPS ao Portal Ábaco pela operação RecepcionarLoteRps; o call factory do Ábaco
 * já devolve o texto da resposta.
 */
public final class WsRecepcaoLoteNFSeAbaco extends WSRecepcaoLote {

	public WsRecepcaoLoteNFSeAbaco(final String url, final Emitente emitente) {
		// One string fills both name arguments, which NFSeGoianiaWsFactory fills with
		// NfseWSService and GerarNfse, so the service and the operation share one name here.
		super(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}
}
