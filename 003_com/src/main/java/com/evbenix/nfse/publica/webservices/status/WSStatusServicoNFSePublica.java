/*
 * Supplies the request body used by the inherited NFS-e service-status check for this municipal
 * provider. The body is a ConsultarSituacaoLoteRpsEnvio query built from fixed literals.
 */
package com.evbenix.nfse.publica.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSePublica extends WsStatusServicoNFSe {

	public WSStatusServicoNFSePublica(final String urlWs, final Emitente emitente) {
		super(urlWs, emitente);
	}

	@Override
	protected String getBody(final String codMunicipio, final int ambiente, final byte codigoUF) {
		// None of the three parameters is read, so every call produces the same XML string
		// regardless of municipality, environment or state code.
		final StringBuffer xml = new StringBuffer();
		xml.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.publica.inf.br\">");
		xml.append("<Prestador>");
		xml.append("<Cnpj>").append(11111111111111L).append("</Cnpj>");
		xml.append("<InscricaoMunicipal>").append(123456L).append("</InscricaoMunicipal>");
		xml.append("</Prestador>");
		xml.append("<Protocolo>").append("A1B2C3D4").append("</Protocolo>");
		xml.append("</ConsultarSituacaoLoteRpsEnvio>");
		return xml.toString();
	}
}
