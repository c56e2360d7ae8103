/*
 * Cancellation sender for E-Governe: the generic WSCancelamento set up with the cancellation
 * document type, a "Cancelar" operation and the NFSe module name.
 */
package com.evbenix.nfse.egoverne.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoNFSeEGoverne extends WSCancelamento {

	public WsCancelamentoNFSeEGoverne(String urlWebService, Emitente emitente) {
		super(urlWebService, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe E-Governe", "Cancelar", Produto.NFSe.getModuleName());
	}

}
