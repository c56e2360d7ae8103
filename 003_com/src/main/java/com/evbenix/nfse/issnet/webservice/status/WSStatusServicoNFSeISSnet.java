/*
 * Supplies the request body for the ISSnet service status check, which the parent runs under the
 * ConsultaSituacaoLoteRPS operation. getBody returns a fixed ConsultarSituacaoLoteRpsEnvio
 * document, and its arguments do not change the text, so each call yields the same string.
 */
package com.evbenix.nfse.issnet.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeISSnet extends WsStatusServicoNFSe {
	

	public WSStatusServicoNFSeISSnet(String serverSelected, Emitente emitente) {
		super(serverSelected, emitente, "ConsultaSituacaoLoteRPS");
	}

	@Override
	protected String getBody(String operatioName, int timeout, byte xml) {
		StringBuffer  queryBuffer = new StringBuffer();
		queryBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		queryBuffer.append("<ConsultarSituacaoLoteRpsEnvio ");
		queryBuffer.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_situacao_lote_rps_envio.xsd\" ");
		queryBuffer.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\">");
		queryBuffer.append("<Prestador>");
		queryBuffer.append("<tc:CpfCnpj>");
		// The provider is identified by CPF here, whereas the batch query in
		// WsConsultaLoteRPsISSnet sends a CNPJ.
		queryBuffer.append("<tc:Cpf>12345678909</tc:Cpf>");
		queryBuffer.append("</tc:CpfCnpj>");
		queryBuffer.append("<tc:InscricaoMunicipal>123456</tc:InscricaoMunicipal>");
		queryBuffer.append("</Prestador>");
		// The protocol is a literal, so the query does not depend on any real batch.
		queryBuffer.append("<Protocolo>5e798c53-ec97-44e0-a048-aaa35966afcf</Protocolo>");
		queryBuffer.append("</ConsultarSituacaoLoteRpsEnvio>");

		return queryBuffer.toString();

	}

}
