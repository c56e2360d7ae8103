/*
 * Adapts the shared service-status check to one municipal NFS-e endpoint by calling its
 * cancellation operation. The constructor passes the URL, issuer and operation name to the base
 * class. The overrides supply the request body, SOAP action and operation name for that call.
 */
package com.evbenix.nfse.virtualtecnologia.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeVirtualTecnologia extends WsStatusServicoNFSe{

	public WSStatusServicoNFSeVirtualTecnologia(String urlWS, Emitente emitente) {
		// getOperationName returns this same operation name, so the two strings must be changed
		// together.
		super(urlWS, emitente, "nfse_barradogarcas.CANCELARNFSE");
	}
	
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		/*
		 * Fixed cancellation request with placeholder values, sent only to check
		 * whether the service responds.
		 */
		StringBuffer body = new StringBuffer();
		
		body.append("<nfse1:Pedido>");
		body.append("<nfse1:InfPedidoCancelamento>");
		body.append("<nfse1:Id>0</nfse1:Id>");
		body.append("<nfse1:IdentificacaoNfse>");
		body.append("<nfse1:Numero>1</nfse1:Numero>");
		body.append("<nfse1:CpfCnpj>");
		body.append("<nfse1:Cnpj>1</nfse1:Cnpj>");
		body.append("</nfse1:CpfCnpj>");
		body.append("<nfse1:InscricaoMunicipal>1</nfse1:InscricaoMunicipal>");
		body.append("<nfse1:CodigoMunicipio>1</nfse1:CodigoMunicipio>");
		body.append("</nfse1:IdentificacaoNfse>");
		body.append("<nfse1:CodigoCancelamento>1</nfse1:CodigoCancelamento>");
		body.append("</nfse1:InfPedidoCancelamento>");
		body.append("</nfse1:Pedido>");
		
		return body.toString();
	}
	
	@Override
	protected String getSoapAction() {
		// Names the cancellation request, matching the body built in getBody.
		return "Cancelarnfseenvio";
	}

	@Override
	protected String getOperationName() {
		return "nfse_barradogarcas.CANCELARNFSE";
	}

}
