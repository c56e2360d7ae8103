/*
 * Supplies the Simpliss variant of the NFS-e status check by handing the generic status base class
 * a fixed operation name and an XML query body.
 */
package com.evbenix.nfse.simpliss.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeSimpliss extends WsStatusServicoNFSe{

	public WSStatusServicoNFSeSimpliss(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}
	
	// Fixed lot-status query with placeholder provider data, used only to check that the service responds
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		// The versao, tipoAmbiente and uf arguments are not used, so every environment and state
		// gets the same body.
		StringBuffer sb = new StringBuffer();
		sb.append("<ConsultarSituacaoLoteRpsEnvio>");
		// The namespace sits on each child element rather than the root, which leaves
		// ConsultarSituacaoLoteRpsEnvio itself without a namespace.
		sb.append("<Prestador xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">");
		sb.append("<Cnpj>11111111111111</Cnpj>");
		sb.append("<InscricaoMunicipal>1111</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo xmlns=\"http://www.sistema.com.br/Nfse/arquivos/nfse_3.xsd\">5e798c53-ec97-44e0-a048-aaa35966afcf</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}
}
