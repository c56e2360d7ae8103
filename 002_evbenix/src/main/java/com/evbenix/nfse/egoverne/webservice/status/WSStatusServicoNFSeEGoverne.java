/*
 * Supplies the inherited web-service call with a fixed SOAP body and operation name for a Cancelar
 * request, ignoring the passed version, environment and state code.
 */
package com.evbenix.nfse.egoverne.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeEGoverne extends WsStatusServicoNFSe {
	
	public WSStatusServicoNFSeEGoverne(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// Every call returns the same XML with zero key, zero note number and Homologacao set to
		// true; the root element declares both prefixes its children use.
		StringBuffer sb = new StringBuffer();
		sb.append("<tem:Cancelar xmlns:tem=\"http://tempuri.org/\" xmlns:rgm=\"http://schemas.datacontract.org/2004/07/Rgm.Eissnfe.Negocio.WebServices.Mensagem\" >");			
			sb.append("<tem:request>");				
				sb.append("<rgm:ChaveAutenticacao>0</rgm:ChaveAutenticacao>");
				sb.append("<rgm:Homologacao>true</rgm:Homologacao>");
				sb.append("<rgm:NumeroNota>0</rgm:NumeroNota>");
			sb.append("</tem:request>");				
		sb.append("</tem:Cancelar>");
		return sb.toString();
	}

	@Override
	protected String getOperationName() {			
		// Matches the root element name written by getBody.
		return "Cancelar";
	}

}
