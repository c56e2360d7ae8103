/*
 * Client for cancelling São Paulo NFS-e documents: it passes signing and routing settings to
 * WSCancelamento and builds the SOAP action from a namespace given at construction.
 */
package com.evbenix.nfse.sp.webservice.cancelamento;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public abstract class WSCancelamentoNfseSP extends WSCancelamento
{
	private String namespaceSoapAction;
	
	public WSCancelamentoNfseSP(String path, Emitente em, EnDocumentType enDocumentType, String codigoUF, String idTagAssinatura, String signatureMethod, String namespaceSoapAction)
	{
		super(path, em, enDocumentType, codigoUF, idTagAssinatura, signatureMethod);
		this.namespaceSoapAction = namespaceSoapAction;
	}

	@Override
	protected String getSoapAction()
	{
		// A namespace "N" gives the action "N/cancelamentoNFe". The operation name below is
		// spelled with a capital C.
		return namespaceSoapAction + "/cancelamentoNFe";
	}
	

	/** Retorna o nome da operacao do webservice */
	public String getOperationName()
	{
		return "CancelamentoNFe";
	}
}
