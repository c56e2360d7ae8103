/*
 * Configures the generic cancellation client for the CancelarNfse operation, giving its superclass
 * the cancellation document type and the NFSe module name.
 */
package com.evbenix.nfse.ereceita.webservice.cancelamento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WSCancelamentoNFSeEReceita extends WSCancelamento{

	public WSCancelamentoNFSeEReceita(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE,"CancelarNfse", "CancelarNfse", Produto.NFSe.getModuleName());
	}

	@Override
	protected String getXmlNs() {
		// Relative path, not a full URI; the SOAP action below uses the same operation name.
		return "/soap/NfseWebService";
	}

	@Override
	protected String getSoapAction() {
		return "/CancelarNfse";
	}

}
