/*
 * Cancellation web service of this standard; it differs from the base only by its SOAP action
 * prefix.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public class WsCancelamentoAbrasf202 extends  WSCancelamento {

	public WsCancelamentoAbrasf202( final String callUrl, final Emitente emitente, final EnDocumentType documentType, final String serviceName, final String operationName, final String moduleName ) {
		super( callUrl, emitente , documentType, serviceName, operationName, moduleName );
	}

	@Override
	protected String getSoapAction() {
		return "INFSEGeracao/";
	}

}
