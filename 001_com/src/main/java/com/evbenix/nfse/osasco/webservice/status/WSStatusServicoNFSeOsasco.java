/*
 * Adapts the generic NFSe status check by overriding WsStatusServicoNFSe's SOAP body and operation
 * name, while the constructor passes url and emitente unchanged to the parent.
 */
package com.evbenix.nfse.osasco.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeOsasco extends WsStatusServicoNFSe
{

	public WSStatusServicoNFSeOsasco(String url, Emitente emitente) {
		super(url,emitente);
	}

	// The service status is probed with a placeholder "Cancelar" request
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// The versao, tipoAmbiente and uf arguments are ignored, so every call builds the same
		// fixed body.
		StringBuffer sb = new StringBuffer();
		sb.append("<tem:Cancelar xmlns:tem=\"http://tempuri.org/\" xmlns:rgm=\"http://schemas.datacontract.org/2004/07/Rgm.Eissnfe.Negocio.WebServices.Mensagem\" >");
		sb.append("<tem:request>");
		sb.append("<rgm:ChaveAutenticacao>0</rgm:ChaveAutenticacao>");
		// Homologacao stays true even when tipoAmbiente requests another environment.
		sb.append("<rgm:Homologacao>true</rgm:Homologacao>");
		sb.append("<rgm:NumeroNota>0</rgm:NumeroNota>");
		sb.append("</tem:request>");
		sb.append("</tem:Cancelar>");
		return sb.toString();
	}

	@Override
	protected String getOperationName() {
		// Keep this name in step with the tem:Cancelar element built in getBody.
		return "Cancelar";
	}

}
