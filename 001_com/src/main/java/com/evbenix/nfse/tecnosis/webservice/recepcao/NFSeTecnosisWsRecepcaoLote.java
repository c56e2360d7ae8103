/*
 * Lot submission client used by NFSeTecnosisWsFactory, built on the ABRASF 2.02 client with
 * document type ALL, RecepcionarLoteRps as both operation names and the NFSe module name; its SOAP
 * action is #.
 */
package com.evbenix.nfse.tecnosis.webservice.recepcao;

import com.evbenix.nfse.abrasf202.webservice.WsRecepcaoLoteNFSeAbrasf202;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;

public class NFSeTecnosisWsRecepcaoLote extends WsRecepcaoLoteNFSeAbrasf202 {
	
	private static final String NOME_OP_RECEPCIONAR_LOTE = "RecepcionarLoteRps";
	
	public NFSeTecnosisWsRecepcaoLote(String urlWebService, 
									Emitente emitente) {
		super(	urlWebService, 
				emitente, 
				EnNFSeDocumentType.ALL, 
				NOME_OP_RECEPCIONAR_LOTE,
				NOME_OP_RECEPCIONAR_LOTE,
				Produto.NFSe.getModuleName());
	}
	
	@Override
	protected String getSoapAction() {
		return "#";
	}
}
