/*
 * Probes the city's NFS-e service by sending a fixed dummy cancellation request, supplying the
 * SOAP body and operation name that the base status-check class asks its subclasses for.
 */
package com.evbenix.nfse.egoverne.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Avalia o status dos serviços da prefeitura
 *
 */
public final class WSStatusServicoNFSeEGoverne extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeEGoverne(String url, Emitente emitente) {
	super(url, emitente);
    }

    /**
     * All three parameters are ignored, so every call returns the same body.
     */
    @Override
    protected String getBody(String xmlMessage, int sequencial,
	    byte lote_operacao) {

	// Cancelamento fictício (nota 0), usado apenas para testar o serviço
	StringBuffer soap = new StringBuffer();

	soap.append("<tem:Cancelar xmlns:tem=\"http://tempuri.org/\" xmlns:rgm=\"http://schemas.datacontract.org/2004/07/Rgm.Eissnfe.Negocio.WebServices.Mensagem\" >");

	soap.append("<tem:request>");
	    // Zero key and zero invoice number in test mode make the request a no-op probe.
	    soap.append("<rgm:ChaveAutenticacao>0</rgm:ChaveAutenticacao>");
	    soap.append("<rgm:Homologacao>true</rgm:Homologacao>");
	    soap.append("<rgm:NumeroNota>0</rgm:NumeroNota>");
	soap.append("</tem:request>");
	
	soap.append("</tem:Cancelar>");

	return soap.toString();
    }

    @Override
    protected String getOperationName() {
	// Matches the tem:Cancelar element built in getBody.
	return "Cancelar";
    }

}
