/*
 * Builds the request body for the inherited NFS-e status check: the constructor passes the URL,
 * the issuer and the operation name ConsultarLoteRps up to WsStatusServicoNFSe, and getBody
 * returns a fixed ConsultarLoteRpsEnvio document.
 */
package com.evbenix.nfse.freire.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeFreire extends WsStatusServicoNFSe {

	public WSStatusServicoNFSeFreire(String urlWebService, Emitente emitente) {
		super(urlWebService, emitente, "ConsultarLoteRps");
	}

	@Override
	protected String getBody(String versaoMensagem, int tipoAmbiente, byte uf) {
		StringBuffer SB = new StringBuffer();
		SB.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
			SB.append("<Prestador>");
				SB.append("<CpfCnpj>");
					SB.append("<Cpf>11111111111</Cpf>");
				SB.append("</CpfCnpj>");
				SB.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
			SB.append("</Prestador>");
			SB.append("<Protocolo>A1B2C3D4</Protocolo>");
		SB.append("</ConsultarLoteRpsEnvio>");
		return SB.toString();
	}
	
}
