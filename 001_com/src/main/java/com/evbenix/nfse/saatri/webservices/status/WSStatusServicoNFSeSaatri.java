/*
 * Probes the Saatri service with one constant ConsultarLoteRps request; the emitter's own data is
 * never put into the request.
 */
package com.evbenix.nfse.saatri.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Saatri has no status operation: the status check goes out as a ConsultarLoteRps request (ABRASF
 * 2), and any reply means that the service answers.
 */
public final class WSStatusServicoNFSeSaatri extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeSaatri(String url, Emitente emitente) {
		// The operation is fixed to ConsultarLoteRps; callers give only the address and the
		// emitter.
		super(url, emitente, "ConsultarLoteRps");
	}

	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// Version, environment and state code are ignored, so the body is identical on every call.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj><Cnpj>11111111111111</Cnpj></CpfCnpj>");
		sb.append("<InscricaoMunicipal>11111</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>111111</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}
}
