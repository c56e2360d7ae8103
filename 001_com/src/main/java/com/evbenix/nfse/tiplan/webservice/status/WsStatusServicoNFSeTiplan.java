/*
 * Builds the status-check request for an ABRASF-style NFS-e endpoint by giving the generic status
 * client the operation name and a constant batch-situation query body.
 */
package com.evbenix.nfse.tiplan.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeTiplan extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeTiplan(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	// Status is probed with a fixed batch query; the parameters are not used.
	@Override
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer body = new StringBuffer();
		body.append("<?xml version='1.0' encoding='UTF-8'?>");
		body.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		// The provider block is hard-coded rather than read from the emitente, so every call sends
		// an identical document.
		body.append("<Prestador>");
		body.append("<Cnpj>00000000000000</Cnpj>");
		body.append("<InscricaoMunicipal>0000000</InscricaoMunicipal>");
		body.append("</Prestador>");
		body.append("<Protocolo>750</Protocolo>");
		body.append("</ConsultarSituacaoLoteRpsEnvio>");
		// The body is returned as unsigned plain XML text.
		return body.toString();
	}
}
