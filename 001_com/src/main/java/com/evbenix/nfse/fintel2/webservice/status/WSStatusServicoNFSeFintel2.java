/*
 * Builds a service status check whose request body is a constant ConsultarLoteRpsEnvio XML
 * document and passes the operation name to the parent constructor.
 */
package com.evbenix.nfse.fintel2.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeFintel2 extends WsStatusServicoNFSe {

	/**
	 * Construtor.
	 * 
	 */
	public WSStatusServicoNFSeFintel2(String url, Emitente emitente) {
		// The operation name matches the root element prefix built in getBody.
		super(url, emitente, "ConsultarLoteRps");

	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();

		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://iss.irati.pr.gov.br/Arquivos/nfseV202.xsd\">");
		// The provider is identified by a Cpf inside CpfCnpj, followed by its InscricaoMunicipal.
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cpf>11111111111</Cpf>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>A1B2C3D4</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		return sb.toString();
	}

}
