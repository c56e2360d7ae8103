/*
 * Lot query client built on the ABRASF 2.02 one, calling the ConsultarLoteRps operation and
 * sending # as the SOAP action.
 */
package com.evbenix.nfse.tecnosis.webservice.recepcao;

import com.evbenix.nfse.abrasf202.webservice.WsConsultaLoteNFSeAbrasf202;
import com.evbenix.sped.model.Emitente;

public class NFSeTecnosisWsConsultaLote extends WsConsultaLoteNFSeAbrasf202{
	
	private static final String NOME_OP_CONSULTAR_LOTE = "ConsultarLoteRps";
	
	public NFSeTecnosisWsConsultaLote(String urlWebService, Emitente emitente) {
		super(urlWebService, emitente, NOME_OP_CONSULTAR_LOTE);
	}
	
	@Override
	protected String getSoapAction() {
		return "#";
	}
}
