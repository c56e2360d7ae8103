/*
 * Checks NFS-e service status through the parent, using operation ConsultarLoteRps and a request
 * body that is the same on every call.
 */
package com.evbenix.nfse.rps.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Webservice de serviço de status da NFS-e
 */
public class WSStatusServicoNFSeRPS extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeRPS(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>11111111111111</Cnpj>");
		sb.append("<InscricaoMunicipal>111111</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>20120000033</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}

	@Override
	protected String getSoapAction() {
		return "ConsultarLoteRpsEnvio";
	}

}
