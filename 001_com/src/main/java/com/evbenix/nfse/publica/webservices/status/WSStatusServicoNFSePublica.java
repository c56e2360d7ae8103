/*
 * Supplies the service-status request body as a ConsultarSituacaoLoteRpsEnvio document made of
 * fixed literal text, so getBody returns the same string on every call, whatever version,
 * environment or state code it is given.
 */
package com.evbenix.nfse.publica.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSePublica extends WsStatusServicoNFSe {

	public WSStatusServicoNFSePublica(String url, Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuilder builder = new StringBuilder();
		builder.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.publica.inf.br\">");
		builder.append("<Prestador>");
		builder.append("<Cnpj>11111111111111</Cnpj>");
		builder.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
		builder.append("</Prestador>");
		builder.append("<Protocolo>A1B2C3D4</Protocolo>");
		builder.append("</ConsultarSituacaoLoteRpsEnvio>");
		return builder.toString();
	}
	
}
