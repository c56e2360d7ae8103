/*
 * The constructor fixes the remote operation, and getBody returns a template rather than finished
 * XML. No value is inserted in this class.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Situation of a received batch (ConsultarSituacaoLoteRps) in the Tinus namespace.
 */
public final class WSRetRecepcaoNFSeTinus extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeTinus(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	/**
	 * Positional arguments of sendData's String.format: %3$s the protocol, %4$s the CNPJ, %5$s the
	 * municipal registration.
	 */
	@Override
	protected String getBody() {
		// Arguments 1 and 2 of the format call are not referenced, and each used argument appears
		// once, so the element order can change freely. Any literal percent sign added here must
		// be written as %%, or format will read it as a specifier.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.tinus.com.br\">");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}
}
