/*
 * Cancellation client that reuses the ABRASF 2.02 call, passing the cancellation document type,
 * CancelarNfse as both operation names and the NFSe module name.
 */
package com.evbenix.nfse.tecnosis.webservice.cancelamento;

import com.evbenix.nfse.abrasf202.webservice.WsCancelamentoAbrasf202;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;

public class NFSeTecnosisWSCancelamento extends WsCancelamentoAbrasf202 {
	private static final String NOME_OP_CANCELAMENTO = "CancelarNfse";
	
	public NFSeTecnosisWSCancelamento(String urlWebService, 
			Emitente emitente) {
		super(	urlWebService, 
				emitente, 
				EnNFSeDocumentType.CANCELAMENTO_NFE, 
				NOME_OP_CANCELAMENTO, 
				NOME_OP_CANCELAMENTO,
				Produto.NFSe.getModuleName());
	}
	
	@Override
	protected String getSoapAction() {
		return "#";
	}

}
