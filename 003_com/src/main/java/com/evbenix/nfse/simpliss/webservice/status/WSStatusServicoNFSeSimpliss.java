/*
 * Supplies the body for a status check sent as a ConsultarSituacaoLoteRps message; the URL, issuer
 * and operation name go to the superclass.
 */
package com.evbenix.nfse.simpliss.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeSimpliss extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeSimpliss(String url, Emitente emitente) {
		// The operation name matches the root element that getBody writes.
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	// Builds the request with fixed prestador and protocol values; the parameters are not used.
	@Override
	protected String getBody(String municipio, int ambiente, byte estado) {
		StringBuffer sb = new StringBuffer();
		String ns = "http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd";
		sb.append("<ConsultarSituacaoLoteRpsEnvio>");
		// The namespace is declared on Prestador and Protocolo rather than on the root, so the
		// root element itself stays unqualified.
		sb.append("<Prestador xmlns=\"" + ns + "\">");
		sb.append("<Cnpj>11111111111111</Cnpj>");
		sb.append("<InscricaoMunicipal>1111</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo xmlns=\"" + ns + "\">"
						+ "5e798c53-ec97-44e0-a048-aaa35966afcf" + "</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}

}
