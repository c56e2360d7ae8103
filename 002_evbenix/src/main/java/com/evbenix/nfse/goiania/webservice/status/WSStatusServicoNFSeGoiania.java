/*
 * Builds the Goiania request body for the ConsultarNfseRps operation on top of
 * WsStatusServicoNFSe, which receives the URL, emitter and operation name here. getBody returns a
 * fixed XML template with positional format placeholders and does not use its versao, tipoAmbiente
 * or uf arguments.
 */
package com.evbenix.nfse.goiania.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

@SuppressWarnings("serial")
public final class WSStatusServicoNFSeGoiania extends WsStatusServicoNFSe {

	/**
	 * Construtor padrao.
	 * 
	 * @param url
	 * @param emitente
	 */
	public WSStatusServicoNFSeGoiania(final String url, final Emitente emitente) {
		// Same operation name that getOperationName returns.
		super(url, emitente, "ConsultarNfseRps");
	}

	@Override
	protected String getBody(final String versao, final int tipoAmbiente, final byte uf) {
		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultarNfseRpsEnvio xmlns=\"http://nfse.goiania.go.gov.br/xsd/nfse_gyn_v02.xsd nfse_gyn_v02.xsd\">");
		sb.append("<IdentificacaoRps>");
		// Indexed placeholders fix the argument order: number, series, type, CPF, municipal
		// registration.
		sb.append("<Numero>%1$s</Numero>");
		sb.append("<Serie>%2$s</Serie>");
		sb.append("<Tipo>%3$s</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cpf>%4$s</Cpf>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");

		return sb.toString();
	}

	@Override
	protected String getOperationName() {
		return "ConsultarNfseRps";
	}
}
