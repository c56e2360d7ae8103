/*
 * Queries the situation of an RPS lot on the NFS-e service, reusing WsStatusServicoNFSe with the
 * operation name ConsultarSituacaoLoteRPS. The body is a ConsultarSituacaoLoteRpsEnvio document in
 * the ABRASF namespace holding a prestador and a protocolo, sent under the SOAP action from
 * getSoapAction.
 */
package com.evbenix.nfse.webservice.status;

import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeSSA extends WsStatusServicoNFSe {
	public WsStatusServicoNFSeSSA(String url,
			Emitente emitente) {
		super(url,emitente,"ConsultarSituacaoLoteRPS");
	}
	
	// Builds the query with a fixed prestador and protocolo; the parameters are not used.
	protected String getBody(String method, int statusServico, byte area) {
		StringBuffer xml = new StringBuffer();
		xml.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		xml.append("<Prestador>");
		xml.append("<Cnpj>").append("12345678000195").append("</Cnpj>");
		xml.append("<InscricaoMunicipal>").append("000000000000").append("</InscricaoMunicipal>");
		xml.append("</Prestador>");
		// Protocolo sits beside Prestador rather than inside it; both are closed before the
		// request element ends.
		xml.append("<Protocolo>634108988553022871</Protocolo>");
		xml.append("</ConsultarSituacaoLoteRpsEnvio>");
		return xml.toString();
	}

	protected String getSoapAction() {
		return "IConsultaSituacaoLoteRPS/";
	}
}
