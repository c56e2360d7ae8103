/*
 * Probes the Prodata service with one constant lot query, so availability is checked without any
 * real emitter data.
 */
package com.evbenix.nfse.prodata.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Prodata has no status operation: the service is probed with the operation given (the lot query)
 * for a fixed provider and protocol.
 */
public final class WSStatusServicoNFSeProdata extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeProdata(String url, Emitente emitente, String operation) {
		// The operation is chosen by the caller and passed on unchanged.
		super(url, emitente, operation);
	}

	/**
	 * The body is fixed; version, environment and state code do not change it.
	 */
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// The same body goes out for every emitter, since nothing from the emitter or the
		// arguments is read.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj><Cnpj>11111111111111</Cnpj></CpfCnpj>");
		sb.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>1111</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}
}
