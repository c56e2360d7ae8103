/*
 * Supplies the Equiplano request body and operation name that the inherited NFSe status check
 * sends. That check queries the situation of a lot rather than a dedicated status endpoint.
 */
package com.evbenix.nfse.equiplano.webservice.status;

import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeEquiplano extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeEquiplano(String url, Emitente emitente) {
		super(url, emitente);
	}

	/**
	 * The version, environment and uf arguments are not used. Only idEntidade comes from the
	 * emitter; the registration, CNPJ and protocol number are constant literals.
	 */
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();

		// The municipality code is turned into a plain decimal string, the form passed to
		// getIdEntidade.
		String codigoCidade = Integer.toString(getEmitente().getCodigoMunicipio().intValue());

		final String idEntidade = EquiplanoUtils.getIdEntidade(codigoCidade);

		sb.append("<p:esConsultarSituacaoLoteRpsEnvio" +
				" xmlns:p=\"http://www.equiplano.com.br/esnfs\"" +
				" xmlns:tipos=\"http://www.equiplano.com.br/esnfs/tipos\"" +
				" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" +
				" xsi:schemaLocation=\"http://www.equiplano.com.br/esnfs esConsultarSituacaoLoteRpsEnvio_v01.xsd \">");

		sb.append("<prestador>");
		sb.append("<nrInscricaoMunicipal>").append("123456").append("</nrInscricaoMunicipal>");
		sb.append("<cnpj>").append("12345678901234").append("</cnpj>");
		sb.append("<idEntidade>").append(idEntidade).append("</idEntidade>");
		sb.append("</prestador>");
		sb.append("<nrProtocolo>1</nrProtocolo>");

		sb.append("</p:esConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}

	/**
	 * Points the inherited status call at the lot-situation operation.
	 */
	protected String getOperationName() {
		return "esConsultarSituacaoLoteRps";
	}
}
