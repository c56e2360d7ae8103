/*
 * Supplies the request body and operation name for the Equiplano batch-status query, on top of the
 * generic status service.
 */
package com.evbenix.nfse.equiplano.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeEquiplano extends WsStatusServicoNFSe {
	
	public WSStatusServicoNFSeEquiplano(final String url, final Emitente emitente) {
		super(url, emitente);
	}

	@Override
	protected String getBody(final String url, final int protocolo, final byte modeloDocumento) {
		final StringBuffer xml = new StringBuffer();
		// The root element declares the esnfs, tipos and xsi namespaces and points to the
		// esConsultarSituacaoLoteRpsEnvio schema. The prestador block and the protocol number
		// follow.
		xml.append("<p:esConsultarSituacaoLoteRpsEnvio xmlns:p=\"http://www.equiplano.com.br/esnfs\" xmlns:tipos=\"http://www.equiplano.com.br/esnfs/tipos\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.equiplano.com.br/esnfs esConsultarSituacaoLoteRpsEnvio_v01.xsd \">");
		xml.append("<prestador>");
		xml.append("<nrInscricaoMunicipal>123456</nrInscricaoMunicipal>");
		xml.append("<cnpj>12345678901234</cnpj>");
		xml.append("<idEntidade>136</idEntidade>");
		xml.append("</prestador>");
		xml.append("<nrProtocolo>1</nrProtocolo>");
		xml.append("</p:esConsultarSituacaoLoteRpsEnvio>");
		return xml.toString();
	}

	@Override
	protected String getOperationName() {
		// The service operation this request body goes to.
		return "esConsultarSituacaoLoteRps";
	}

}
